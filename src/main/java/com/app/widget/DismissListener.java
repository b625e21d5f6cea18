package com.app.widget;

import android.view.View;

/**
 * Closes the owner's current dialog with dismiss(), calling no callback and no cancel listener.
 */
class DismissListener implements View.OnClickListener {
  final DialogManager owner;
  
  DismissListener(DialogManager owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View view) {
    this.owner.dialog.dismiss();
  }
}
