/*
 * Text watcher on ChatSettingsActivity's remark input that shares DetailsRemarkWatcher's limit
 * constant, so changing MAX_LENGTH there changes both screens.
 */
package com.app.yuewangame;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 备注名输入监听 on the chat settings: like DetailsRemarkWatcher, longer input is cut to
 * DetailsRemarkWatcher.MAX_LENGTH characters with a toast.
 */
class RemarkCancelListener implements TextWatcher {
    final ChatSettingsActivity activity;

    RemarkCancelListener(ChatSettingsActivity activity) {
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
        if (s.length() > DetailsRemarkWatcher.MAX_LENGTH) {
            // The delete re-runs afterTextChanged with exactly MAX_LENGTH characters, which passes
            // the check, so the toast shows once per over-long edit. Typing an 11th character
            // removes it again.
            s.delete(DetailsRemarkWatcher.MAX_LENGTH, s.length());
            activity.showToast("备注名最多" + DetailsRemarkWatcher.MAX_LENGTH + "个字");
        }
    }
}
