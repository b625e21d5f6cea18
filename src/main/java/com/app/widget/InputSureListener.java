/*
 * Confirm handler for the change dialog: it reads the EditText given at construction, trims it,
 * hands the string to customListener, then cancels the owner's dialog.
 */
package com.app.widget;

import android.view.View;
import android.widget.EditText;

class InputSureListener implements View.OnClickListener {
  final DialogManager owner;
  
  final DialogManager.DialogCallback callback;
  
  final EditText inputText;
  
  InputSureListener(DialogManager owner, DialogManager.DialogCallback callback, EditText inputText) {
    this.owner = owner;
    this.callback = callback;
    this.inputText = inputText;
  }
  
  @Override
  public void onClick(View view) {
    // Empty or all-space input reaches the callback as an empty string.
    this.callback.customListener(this.inputText.getText().toString().trim());
    this.owner.dialog.cancel();
  }
}
