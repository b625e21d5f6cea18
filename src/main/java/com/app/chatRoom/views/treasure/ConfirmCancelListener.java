/*
 * Callbacks for the confirmation that TreasureBoxDialog.confirmClose shows during auto-opening.
 * Both buttons unregister the draw receiver and dismiss the treasure dialog. Only cancleListener
 * first sends the stop-auto request.
 */
package com.app.chatRoom.views.treasure;

import com.app.widget.DialogManager;

class ConfirmCancelListener implements DialogManager.DialogCallback {
  final TreasureBoxDialog owner;

  ConfirmCancelListener(TreasureBoxDialog treasureBoxDialog) {
    super();
    owner = treasureBoxDialog;
  }

  @Override
  public void sureListener() {
    owner.broadcastManager.unregisterReceiver(owner.drawReceiver);
    owner.drawReceiver = null;
    owner.dialog. dismiss();
    owner.dialog = null;
  }

  @Override
  public void cancleListener() {
    owner.sendStopAuto();
    owner.broadcastManager.unregisterReceiver(owner.drawReceiver);
    owner.drawReceiver = null;
    owner.dialog. dismiss();
    owner.dialog = null;
  }

  @Override
  public void customListener(Object o) {

  }
}
