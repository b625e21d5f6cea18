/*
 * Handles the reply to the request that starts auto-opening, sent by
 * TreasureBoxDialog.startAutoOpen. A failed check or a reported error turns auto mode off and
 * restores the start button. A clean reply changes nothing here, so the dialog stays in auto mode.
 */
package com.app.chatRoom.views.treasure;

import com.app.controller.DataCallback;
import com.app.model.protocol.TreasureDetailP;

class AutoOpenCallback extends DataCallback<TreasureDetailP> {
  final TreasureBoxDialog owner;

  AutoOpenCallback(TreasureBoxDialog treasureBoxDialog) {
    super();
    owner = treasureBoxDialog;
  }

  @Override
  public void dataCallback(TreasureDetailP treasureDetailP) {
    handleResult(treasureDetailP);
  }

  public void handleResult(TreasureDetailP treasureDetailP) {
    if (owner.checkCallbackData(treasureDetailP, true)) {
      if (!treasureDetailP.isErrorNone()) {
        owner.activity.showToast(treasureDetailP.getError_reason());
        owner.autoOpening = false;
        owner.exitAutoOpenMode();
      }
    } else {
      owner.autoOpening = false;
      owner.exitAutoOpenMode();
    }
  }
}
