/*
 * Handles the GeneralResultP answer to RoomListPresenter.sendRoomAction, passing its error_reason
 * text to the view's requestDataFail when checkCallbackData accepts the response.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class EnterErrorCallback extends DataCallback {
   final RoomListPresenter presenter;

   EnterErrorCallback(RoomListPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      GeneralResultP generalResultP = (GeneralResultP)data;
      if(this.presenter.checkCallbackData(generalResultP, false) && generalResultP.isErrorNone()) {
         this.presenter.view.requestDataFail(generalResultP.getError_reason());
      }

   }
}
