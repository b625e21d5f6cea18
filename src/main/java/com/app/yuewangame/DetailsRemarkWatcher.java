/*
 * Attached to DetailsActivity's remark input; it edits the Editable in place and calls back into
 * the activity only to show the length message. RemarkCancelListener reuses its limit.
 */
package com.app.yuewangame;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 备注名输入监听: a remark name keeps at most MAX_LENGTH characters; longer input is cut with a
 * toast.
 */
class DetailsRemarkWatcher implements TextWatcher {
    static final int MAX_LENGTH = 10;
    final DetailsActivity activity;

    DetailsRemarkWatcher(DetailsActivity activity) {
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
        if (s.length() > MAX_LENGTH) {
            // Deleting re-enters afterTextChanged. The text is then exactly MAX_LENGTH long, so
            // the check fails and the recursion stops. Pasting 13 characters keeps the first 10
            // with one toast.
            s.delete(MAX_LENGTH, s.length());
            activity.showToast("备注名最多" + MAX_LENGTH + "个字");
        }
    }
}
