/*
 * Handles the sign-in claim for HotRoomsPresenter.claimSignIn. When the response is accepted and
 * error-free, it reports the gold earned through requestDataFail, in a message built from getGold.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignInResultP;

class SignInGoldCallback extends DataCallback {
   final HotRoomsPresenter presenter;

   SignInGoldCallback(HotRoomsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      SignInResultP signInResultP = (SignInResultP)data;
      if(this.presenter.checkCallbackData(signInResultP, false) && signInResultP.isErrorNone()) {
         this.presenter.view.requestDataFail("签到成功,获得" + signInResultP.getGold() + "金币");
      }

   }
}
