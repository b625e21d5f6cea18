/*
 * Handles the hot room list response for HotRoomsPresenter.loadStarRooms, refreshing the star,
 * recommended and hot-search lists together and then passing the whole response to showHotRooms.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.HotRoomListP;

class StarRoomsCallback extends DataCallback {
   final HotRoomsPresenter presenter;

   StarRoomsCallback(HotRoomsPresenter presenter) {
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
         } else {
            // All three lists are cleared before refilling, so a section missing from this
            // response ends up empty instead of keeping old entries.
            this.presenter.getRecommendRooms().clear();
            this.presenter.getHotSearchCategories().clear();
            this.presenter.getStarRooms().clear();
            if(hotRoomListP.getStar_rooms() != null && hotRoomListP.getStar_rooms().size() > 0) {
               this.presenter.starRooms.addAll(hotRoomListP.getStar_rooms());
            }

            if(hotRoomListP.getRecommend_rooms() != null && hotRoomListP.getRecommend_rooms().size() > 0) {
               this.presenter.recommendRooms.addAll(hotRoomListP.getRecommend_rooms());
            }

            if(hotRoomListP.getHot_search_categories() != null && hotRoomListP.getHot_search_categories().size() > 0) {
               this.presenter.hotSearchCategories.addAll(hotRoomListP.getHot_search_categories());
            }

            // Called on every error-free response, even when all three sections were empty.
            this.presenter.view.showHotRooms(hotRoomListP);
         }
      }

   }
}
