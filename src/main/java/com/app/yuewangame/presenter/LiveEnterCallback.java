/*
 * Handles the LiveSimpleP answer for HomePresenter's live-room entry. On success it builds a
 * UserForm holding the returned room id and channel name, shows the room id as status, and then
 * hands the form to the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.form.UserForm;
import com.app.model.protocol.LiveSimpleP;

class LiveEnterCallback extends DataCallback {
   final HomePresenter presenter;

   LiveEnterCallback(HomePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      LiveSimpleP liveSimpleP = (LiveSimpleP)data;
      if(this.presenter.checkCallbackData(liveSimpleP, false)) {
         if(liveSimpleP != null && liveSimpleP.isErrorNone()) {
            UserForm userForm = new UserForm();
            userForm.room_id = liveSimpleP.getId();
            userForm.channel_name = liveSimpleP.getChannel_name();
            this.presenter.view.showStatus(liveSimpleP.getId());
            this.presenter.view.showUserForm(userForm);
         } else {
            // Reached by any accepted response that reports an error, and passes its error reason
            // to the view.
            this.presenter.view.requestDataFail(liveSimpleP.getError_reason());
         }
      }

   }
}
