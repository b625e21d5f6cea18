/*
 * Text watcher for GroupEditActivity that writes the introduction's current length into countText
 * after every edit; it only displays the count and never shortens the text.
 */
package com.app.yuewangame;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the group introduction holds.
 */
class GroupEditTextWatcher implements TextWatcher {
    final GroupEditActivity activity;

    GroupEditTextWatcher(GroupEditActivity activity) {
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
        activity.countText.setText(String.valueOf(s.length()));
    }
}
