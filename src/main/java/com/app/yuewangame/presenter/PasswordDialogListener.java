package com.app.yuewangame.presenter;

import com.app.form.UserForm;
import com.app.widget.DialogManager;

/**
 * Only customListener acts. The sure and cancel callbacks do nothing.
 */
class PasswordDialogListener implements DialogManager.DialogCallback {
   final UserForm form;
   final HotRoomsPresenter presenter;

   PasswordDialogListener(HotRoomsPresenter presenter, UserForm userForm) {
      this.presenter = presenter;
      this.form = userForm;
   }

   @Override
   public void sureListener() {
   }

   @Override
   public void cancleListener() {
   }

   @Override
   public void customListener(Object input) {
      // Non-null input goes into the stored form as the password and submits it. Null shows the
      // empty-password message.
      if(input != null) {
         this.form.passWord = (String) input;
         this.presenter.submitEnterRoom(this.form);
      } else {
         this.presenter.view.requestDataFail("亲，密码不能为空哟!");
      }

   }
}
