/*
 * One TextWatcher class used by two screens. Each constructor sets only one of the two fragment
 * fields, and afterTextChanged acts only on whichever field is non-null.
 */
package com.app.yuewangame.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Friend list: a search runs 500 ms after typing, once at a time. Family search: the clear button
 * shows only while the box holds text.
 */
class SearchTextWatcher implements TextWatcher {
    private NewFriendFragment friendFragment;
    private FindFamilyFragment familyFragment;

    SearchTextWatcher(NewFriendFragment fragment) {
        friendFragment = fragment;
    }

    SearchTextWatcher(FindFamilyFragment fragment) {
        familyFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The searching flag stops a second runnable from being queued while one is pending.
        // Nothing here clears the flag, so further typing queues nothing until something else
        // resets searching.
        if (friendFragment != null && !friendFragment.searching) {
            friendFragment.searching = true;
            friendFragment.handler.postDelayed(friendFragment.searchRunnable, 500);
        }
        // When clearButton is null the visibility update is skipped. Example: typing "a" shows the
        // button, and deleting it hides it again.
        if (familyFragment != null && familyFragment.clearButton != null) {
            familyFragment.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    }
}
