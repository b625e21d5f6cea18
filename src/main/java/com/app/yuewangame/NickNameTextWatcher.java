/*
 * Text watcher on ChangeNickNameActivity's nickname input that re-evaluates saveButton after each
 * edit.
 */
package com.app.yuewangame;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The save button is enabled only while the nickname holds more than spaces.
 */
class NickNameTextWatcher implements TextWatcher {
    final ChangeNickNameActivity activity;

    NickNameTextWatcher(ChangeNickNameActivity activity) {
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
        // trim() removes leading and trailing spaces first, so "   " leaves the button disabled
        // while " Tom " enables it; length is not otherwise limited here.
        activity.saveButton.setEnabled(s.toString().trim().length() > 0);
    }
}
