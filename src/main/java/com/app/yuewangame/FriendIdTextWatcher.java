/*
 * Text watcher on the friend id input of FindFriendActivity that toggles its findButton after each
 * edit.
 */
package com.app.yuewangame;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search button is enabled only while an id is entered.
 */
class FriendIdTextWatcher implements TextWatcher {
    final FindFriendActivity activity;

    FriendIdTextWatcher(FindFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means spaces alone keep the button disabled: "  " disables it, while " 12 "
        // enables it.
        activity.findButton.setEnabled(s.toString().trim().length() > 0);
    }
}
