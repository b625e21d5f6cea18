/*
 * Watches the danmu input in DanmuDialogFragment and enables its send button only when the text
 * has non-whitespace content.
 */
package com.app.chatRoom.music;

import android.text.Editable;
import android.text.TextWatcher;

class DanmuTextWatcher implements TextWatcher {
    final DanmuDialogFragment fragment;

    DanmuTextWatcher(DanmuDialogFragment danmudialogfragment) {
        fragment = danmudialogfragment;
    }

    public void afterTextChanged(Editable editable) {
        // A text of only spaces, such as "  ", trims to length 0 and disables the button.
        fragment.sendButton.setEnabled(editable.toString().trim().length() > 0);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
