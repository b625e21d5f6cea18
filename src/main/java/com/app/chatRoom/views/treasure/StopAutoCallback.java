/*
 * Handles the reply to sendStopAuto. The auto flag is cleared only when the reply passes
 * checkCallbackData yet reports an error; a clean reply or a failed check leaves the flag
 * unchanged.
 */
package com.app.chatRoom.views.treasure;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class StopAutoCallback extends DataCallback<GeneralResultP> {
  final TreasureBoxDialog owner;

  StopAutoCallback(TreasureBoxDialog treasureBoxDialog) {
    super();
    owner = treasureBoxDialog;
  }

  @Override
  public void dataCallback(GeneralResultP generalResultP) {
    handleResult(generalResultP);
  }

  public void handleResult(GeneralResultP generalResultP){
    //判断返回结果状态码
    if (owner.checkCallbackData(generalResultP, true) && !generalResultP.isErrorNone()) {
      owner.autoOpening = false;
    }
  }
}
