/*
 * Handles the phone login reply for UserPhonePresenter. An accepted reply updates the event
 * handler's sid; then a success loads common data and an error shows its reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;
import com.app.utils.CommonUtils;

class PhoneLoginCallback extends DataCallback {
   final UserPhonePresenter presenter;

   PhoneLoginCallback(UserPhonePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      // The untyped reply is cast to UserDetailP, so only that reply type may reach this callback.
      UserDetailP userDetailP = (UserDetailP)data;
      if(this.presenter.checkCallbackData(userDetailP, false)) {
         // The sid is updated before the error check, so a failed response's sid is stored too.
         this.presenter.getAppController().getEventHandler().updateSid(userDetailP.getSid(), null);
         if(userDetailP.isErrorNone()) {
            // loadCommoms receives the whole user detail, after the sid above has been updated.
            this.presenter.loadCommoms(userDetailP);
            CommonUtils.isNull(this.presenter);
         } else {
            this.presenter.view.requestDataFail(userDetailP.getError_reason());
         }
      }
      // Runs even when the check fails.
      this.presenter.view.requestDataFinish();
   }
}
