/*
 * Handles the buttons of the top-up prompt that EggDialog shows on a diamond shortage: confirming
 * opens the account web page, while cancel and custom actions do nothing.
 */
package com.app.chatRoom.egg;

import com.app.controller.ControllerHub2;
import com.app.widget.DialogManager;

class CloseConfirmListener implements DialogManager.DialogCallback {
  final EggDialog dialog;

  CloseConfirmListener(EggDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void sureListener() {
    ControllerHub2.getController().getEventHandler().openWebView("/m/users/account", true);
  }

  @Override
  public void cancleListener() {

  }

  @Override
  public void customListener(Object param) {

  }
}
