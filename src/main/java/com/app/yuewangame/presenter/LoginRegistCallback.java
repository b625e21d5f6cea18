/*
 * Handles the login or registration response for HomePresenter, giving the view the user id and IM
 * password when both are present.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.LoginRegistP;
import com.app.util.Logger;

class LoginRegistCallback extends DataCallback {
   final HomePresenter presenter;

   LoginRegistCallback(HomePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      LoginRegistP loginRegistP = (LoginRegistP)data;
      if(this.presenter.checkCallbackData(loginRegistP, false) && loginRegistP != null) {
         // Success needs a positive id and a non-empty IM password; without both, this branch
         // shows nothing.
         if(loginRegistP.isErrorNone() && loginRegistP.getId() > 0 && !TextUtils.isEmpty(loginRegistP.getIm_password())) {
            this.presenter.view.showStatusMessage(loginRegistP.getId(), loginRegistP.getIm_password());
         }

         // Checked separately from the branch above, and shown only while Logger.enabled is set.
         if(!TextUtils.isEmpty(loginRegistP.getError_reason()) && Logger.enabled) {
            this.presenter.view.requestDataFail(loginRegistP.getError_reason());
         }
      }

   }
}
