/*
 * Handles the reply to saving the notice setting. TreasureBoxDialog flips the checkbox before the
 * request returns, so on a failed check or a reported error toggleNotice flips it back to match
 * the stored setting.
 */
package com.app.chatRoom.views.treasure;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ToggleNoticeCallback extends DataCallback<GeneralResultP> {
  final TreasureBoxDialog owner;

  ToggleNoticeCallback(TreasureBoxDialog treasureBoxDialog) {
    super();
    owner = treasureBoxDialog;
  }

  @Override
  public void dataCallback(GeneralResultP generalResultP) {
    handleResult(generalResultP);
  }

  public void handleResult(GeneralResultP generalResultP) {
    if (owner.checkCallbackData(generalResultP, true)) {
      if (!generalResultP.isErrorNone()) {
        owner.activity.showToast(generalResultP.getError_reason());
        owner.toggleNotice();
      }
    } else {
      owner.toggleNotice();
    }
  }
}
