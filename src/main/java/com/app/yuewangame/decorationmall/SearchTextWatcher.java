/*
 * Text watcher on MyFriendListActivtiy's search box that toggles mImgSearchClose after every edit.
 */
package com.app.yuewangame.decorationmall;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search box holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final MyFriendListActivtiy activity;

    SearchTextWatcher(MyFriendListActivtiy activity) {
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
        // isEmpty is true only for null or zero length, so a single space still shows the clear
        // button.
        activity.mImgSearchClose.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}
