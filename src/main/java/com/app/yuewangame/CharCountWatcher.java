/*
 * Text watcher that writes the edited text's length into the TextView given at construction, after
 * every change; the counter shown is whatever view the caller passes, not a field looked up on the
 * activity.
 */
package com.app.yuewangame;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how many characters the group introduction holds in the given counter.
 */
class CharCountWatcher implements TextWatcher {
    final CreateGroupActivity activity;
    final TextView countView;

    CharCountWatcher(CreateGroupActivity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No limit is applied here; 120 characters simply shows 120.
        countView.setText(String.valueOf(s.length()));
    }
}
