/*
 * Handles the room type response for HomePresenter. It caches the response in FRuntimeData only
 * when checkCallbackData accepts it, it has no error and its room tag list is non-empty; otherwise
 * the cached value stays as it was.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.FRuntimeData;
import com.app.model.protocol.RoomsTypeP;

class RoomTypesCallback extends DataCallback {
   final HomePresenter presenter;

   RoomTypesCallback(HomePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      RoomsTypeP roomsTypeP = (RoomsTypeP)data;
      if(this.presenter.checkCallbackData(roomsTypeP, false) && roomsTypeP != null && roomsTypeP.isErrorNone() && roomsTypeP.getRoom_tags() != null && roomsTypeP.getRoom_tags().size() > 0) {
         FRuntimeData.getInstance().setRoomsTypeP(roomsTypeP);
      }

   }
}
