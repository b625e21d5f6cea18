/*
 * Handles the reply to a room-type change. On success the presenter records the requested index
 * and the view shows the result; on error a toast shows the reason.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CommomsResultP;

class ApplyCommomsCallback extends DataCallback {
  final RoomPresenter presenter;
  final int index;

  ApplyCommomsCallback(RoomPresenter presenter, int index) {
    this.presenter = presenter;
    this.index = index;
  }

  @Override
  public void dataCallback(Object o) {
    onApplyResult((CommomsResultP) o);
  }

  public void onApplyResult(CommomsResultP commomsResultP) {
    if (presenter.checkCallbackData(commomsResultP, false)) {
      if (commomsResultP.isErrorNone()) {
        // The index is stored only after the server accepts it; this callback leaves the room type
        // alone on error or rejection.
        presenter.setCurrentRoomType(index);
        presenter.chatView.showCommonResult(commomsResultP);
      } else {
        // Concatenating with an empty string turns a null reason into the text "null" rather than
        // passing null.
        presenter.chatView.showToast(commomsResultP.getError_reason() + "");
      }
    }
  }
}
