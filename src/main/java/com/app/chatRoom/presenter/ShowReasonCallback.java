/*
 * Passes an accepted general result's reason to the view's showNotice when the reply reports no
 * error.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ShowReasonCallback extends DataCallback {
  final RoomPresenter presenter;

  ShowReasonCallback(RoomPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void dataCallback(Object o) {
    onReasonResult((GeneralResultP) o);
  }

  public void onReasonResult(GeneralResultP generalResultP) {
    // A reply that checkCallbackData rejects reaches neither branch.
    if (presenter.checkCallbackData(generalResultP, false)) {
      // On success the server's reason text goes to showNotice; errors show nothing.
      if (generalResultP.isErrorNone()) {
        presenter.chatView.showNotice(generalResultP.getError_reason());
      }
    }
  }
}
