/*
 * TextWatcher for the SendDanmuDialog input; after each edit it sets whether the dialog's send
 * button is enabled.
 */
package com.app.yuewangame.game.group;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the send button only while the input holds text.
 */
class InputTextWatcher implements TextWatcher {
    final SendDanmuDialog dialog;

    InputTextWatcher(SendDanmuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so input made only of spaces, such as "  ", still leaves the
        // button disabled.
        dialog.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
