/*
 * Handles a page of rooms for HotRoomsPresenter, replacing its rooms list with the page's rooms
 * and keeping the page for loadNextRoomsPage.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.HotRoomListP;

class RoomsPageCallback extends DataCallback {
   final HotRoomsPresenter presenter;

   RoomsPageCallback(HotRoomsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      HotRoomListP hotRoomListP = (HotRoomListP)data;
      if(this.presenter.checkCallbackData(hotRoomListP, false)) {
         if(!hotRoomListP.isErrorNone()) {
            if(!TextUtils.isEmpty(hotRoomListP.getError_reason())) {
               this.presenter.view.requestDataFail(hotRoomListP.getError_reason());
            }
         } else if(hotRoomListP.getRooms() != null && hotRoomListP.getRooms().size() > 0) {
            // Stored only for a page with rooms, so an empty page leaves the previous page in
            // place.
            this.presenter.roomsPage = hotRoomListP;
            this.presenter.getRooms().clear();
            this.presenter.rooms.addAll(hotRoomListP.getRooms());
            this.presenter.view.showLoading();
         } else {
            // An empty or missing room list still empties rooms, without any view call.
            this.presenter.getRooms().clear();
         }
      }

   }
}
