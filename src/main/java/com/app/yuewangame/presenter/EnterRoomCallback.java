/*
 * Handles the LiveSimpleP answer for a room entry started from RoomListPresenter, carrying the
 * user id given at construction so it can be reported together with the returned room id and
 * channel name.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSimpleP;

class EnterRoomCallback extends DataCallback {
   /**
    * Fixed for the life of the callback, since RoomListPresenter builds a new instance for each
    * entry.
    */
   final int userId;
   final RoomListPresenter presenter;

   EnterRoomCallback(RoomListPresenter presenter, int userId) {
      this.presenter = presenter;
      this.userId = userId;
   }

   @Override
   public void dataCallback(Object data) {
      LiveSimpleP liveSimpleP = (LiveSimpleP)data;
      if(this.presenter.checkCallbackData(liveSimpleP, false)) {
         if(liveSimpleP.isErrorNone()) {
            this.presenter.view.showError(liveSimpleP.getId(), this.userId, liveSimpleP.getChannel_name());
         } else if(!TextUtils.isEmpty(liveSimpleP.getError_reason())) {
            this.presenter.view.requestDataFail(liveSimpleP.getError_reason());
         }
      }

   }
}
