/*
 * Receives the GeneralResultP answer to HotRoomsPresenter.sendRoomAction and only casts it,
 * leaving the presenter and its view untouched.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class EmptyResultCallback extends DataCallback {
   final HotRoomsPresenter presenter;

   EmptyResultCallback(HotRoomsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void dataCallback(Object data) {
      GeneralResultP generalResultP = (GeneralResultP)data;
   }
}
