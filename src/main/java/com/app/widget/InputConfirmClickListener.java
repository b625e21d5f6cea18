/*
 * Click handler that cancels the owner's dialog first, then passes the EditText's text to the
 * TextInputCallback's onConfirm.
 */
package com.app.widget;

import android.view.View;
import android.widget.EditText;

class InputConfirmClickListener implements View.OnClickListener {
    final DialogManager owner;
    final DialogManager.TextInputCallback callback;
    final EditText input;

    InputConfirmClickListener(DialogManager owner, DialogManager.TextInputCallback callback, EditText input) {

        this.owner=owner;
    this.callback=callback;
    this.input=input;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.cancel();
        // Surrounding whitespace is trimmed, so all-space input reaches onConfirm as an empty
        // string.
        String txtContent = input.getText().toString().trim();
        callback.onConfirm(txtContent);
    }
}
