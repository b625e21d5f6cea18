/*
 * Click handler that reads the EditText, strips surrounding whitespace, hands the result to
 * customListener and then cancels the owner's dialog.
 */
package com.app.widget;

import android.view.View;
import android.widget.EditText;

class CustomInputClickListener implements android.view.View.OnClickListener {
    final DialogManager owner;
    final DialogManager.DialogCallback callback;
    final EditText input;

    CustomInputClickListener(DialogManager owner, DialogManager.DialogCallback callback, EditText input) {

    this.owner=owner;
    this.callback=callback;
    this.input=input;
    }

    @Override
    public void onClick(View v) {
        // Trimming turns all-space input into an empty string, so "   " reaches customListener as
        // "".
        String inputText=input.getText().toString().trim();
        callback.customListener(inputText);
        owner.dialog.cancel();
    }
}
