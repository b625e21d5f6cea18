package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignInResultP;

class TaskSignInCallback extends DataCallback {
   final TaskPresenter presenter;

   TaskSignInCallback(TaskPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      SignInResultP signInResultP = (SignInResultP)data;
      // Shows the result for any successful response. Unlike HotRoomsSignInCallback, there is no status
      // check and no stored time.
      if(this.presenter.checkCallbackData(signInResultP, false) && signInResultP.isErrorNone()) {
         this.presenter.view.showSignInResult(signInResultP);
      }

   }
}
