/*
 * Handles the first hot-rooms page for HotRoomsPresenter.loadHotRooms. It appends top rooms,
 * replaces hot rooms and starts the two-minute freshness window that isRefreshExpired reads.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.HotRoomListP;

class TopRoomsCallback extends DataCallback {
   final HotRoomsPresenter presenter;

   TopRoomsCallback(HotRoomsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      HotRoomListP hotRoomListP = (HotRoomListP)data;
      if(this.presenter.checkCallbackData(hotRoomListP, false)) {
         if(hotRoomListP.isErrorNone()) {
            if(hotRoomListP.getTop_rooms() != null && hotRoomListP.getTop_rooms().size() > 0) {
               // Appends, because resetTopRooms has already cleared topRooms before the request.
               this.presenter.topRooms.addAll(hotRoomListP.getTop_rooms());
            }

            if(hotRoomListP.getHot_rooms() != null && hotRoomListP.getHot_rooms().size() > 0) {
               // resetTopRooms does not clear hotRooms, so it is emptied here, and only when the
               // response brings new hot rooms.
               if(this.presenter.hotRooms != null && this.presenter.hotRooms.size() > 0) {
                  this.presenter.hotRooms.clear();
               }

               this.presenter.hotRooms.addAll(hotRoomListP.getHot_rooms());
            }
         }

         this.presenter.view.hideLoading();
         // The loaded data counts as fresh for two minutes
         this.presenter.refreshDeadline = System.currentTimeMillis() + 120000L;
      }

      // Runs even when checkCallbackData rejects the response.
      this.presenter.view.requestDataFinish();
   }
}
