/*
 * Click listener on FindFamilyFragment's history delete button.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.util.PreferenceUtil;

/**
 * Forgets the family search history: the stored list, the tags and the delete button itself.
 */
class ClearHistoryClickListener implements View.OnClickListener {
    final FindFamilyFragment fragment;

    ClearHistoryClickListener(FindFamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The stored value is overwritten with an empty string rather than removed. The list in
        // memory and the displayed tags are then cleared to match, and the clicked button hides
        // itself.
        PreferenceUtil.getInstance().putString(fragment.historyKey, "");
        fragment.historyNames.clear();
        fragment.historyFlow.removeAllViews();
        v.setVisibility(View.GONE);
    }
}
