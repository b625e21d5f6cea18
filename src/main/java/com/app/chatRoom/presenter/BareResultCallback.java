/*
 * Passes a general result through the presenter's checkCallbackData and does nothing more; neither
 * outcome leads to any view call from here.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class BareResultCallback extends DataCallback {
      final RoomPresenter presenter;

      BareResultCallback(RoomPresenter presenter) {
        this.presenter = presenter;
      }

      @Override
      public void dataCallback(Object o) {
        onBareResult((GeneralResultP) o);
      }

      public void onBareResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()){
            }
        }
      }
    }
