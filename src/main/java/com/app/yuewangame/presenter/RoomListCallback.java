/*
 * Handles each page of the typed room list for RoomListPresenter. It turns the page's rooms into
 * the presenter's deduplicated rows of two, or reports an empty list or an error.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.RoomListP;

class RoomListCallback extends DataCallback {
   final RoomListPresenter presenter;

   RoomListCallback(RoomListPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      RoomListP roomListP = (RoomListP)data;
      if(this.presenter.checkCallbackData(roomListP, false)) {
         if(roomListP.isErrorNone()) {
            // The page is stored for loadMoreRooms' paging, then its rooms are deduped and
            // grouped.
            if(roomListP.getRooms().size() > 0) {
               this.presenter.roomListPage = roomListP;
               this.presenter.dedupeRooms(roomListP.getRooms());
               // Reads presenter.rooms after dedupeRooms has replaced it, so the groups match the
               // new page.
               this.presenter.buildRoomGroups(this.presenter.rooms);
            } else {
               // An empty page clears the rows and keeps the previous roomListPage.
               this.presenter.getRoomGroups().clear();
               this.presenter.view.onEmpty();
            }
         } else if(!TextUtils.isEmpty(roomListP.getError_reason())) {
            this.presenter.view.requestDataFail(roomListP.getError_reason());
         }

         // Runs after success, an empty page or an error, but not when checkCallbackData rejects
         // the response.
         this.presenter.view.requestDataFinish();
      }

   }
}
