/*
 * Handles the family search button. After a one-second debounce it reads the search box and strips
 * every space, then either hides the keyboard and asks the fragment's presenter to search rooms
 * for that text, or shows an empty-input toast. It reads and writes the fragment's lastSearchTime,
 * searchInput and presenter fields directly.
 */
package com.app.yuewangame.fragment;

import android.text.TextUtils;
import android.view.View;

class FamilySearchClickListener implements View.OnClickListener {

    final FindFamilyFragment fragment;

    FamilySearchClickListener(FindFamilyFragment findFamilyFragment) {
        fragment = findFamilyFragment;
    }

    @Override
    public void onClick(View view) {
        // Taps within 1000 ms of the previous tap are ignored.
        if (System.currentTimeMillis() - fragment.lastSearchTime > 1000) {
            String Id = fragment.searchInput.getText().toString().trim();
            // Removes every space, so "12 34" becomes "1234".
            Id = Id.replaceAll(" ", "");
            // Input made only of spaces is empty after stripping, so it gets the toast and no
            // search.
            if (!TextUtils.isEmpty(Id)) {
                fragment.hideKeyboard();
                fragment.presenter.searchRooms(Id);
            } else {
                fragment.showToast("亲,输入的内容不能为空哟.");
            }
        }
        // Updated on every tap, including ignored ones, so tapping every 0.5 s never starts a
        // search.
        fragment.lastSearchTime = System.currentTimeMillis();
    }
}
