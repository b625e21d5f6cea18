/*
 * Handles the sign-in reply on the hot rooms screen, showing a qualifying result and storing its
 * time under the sign_in preference key.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignInResultP;
import com.app.util.PreferenceUtil;

class HotRoomsSignInCallback extends DataCallback {
   final HotRoomsPresenter presenter;

   HotRoomsSignInCallback(HotRoomsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      SignInResultP signInResultP = (SignInResultP)data;
      // Only status 2 shows the result and records the time. Other statuses leave sign_in
      // unchanged, so the next check asks again.
      if(this.presenter.checkCallbackData(signInResultP, false) && signInResultP.isErrorNone() && signInResultP.getSign_in_status() == 2) {
         this.presenter.view.showSignInResult(signInResultP);
         // The value comes from System.currentTimeMillis, so readers of sign_in must compare it
         // against that same millisecond clock.
         PreferenceUtil.getInstance().putLong("sign_in", System.currentTimeMillis());
      }

   }
}
