/*
 * Click handler for the tags built by RoomSearchFragment.fillTags. It puts the tag text into the
 * search box, hides the keyboard and then simulates a search-button click, so the normal search
 * path runs, including the debounce and the saving of history.
 */
package com.app.yuewangame.fragment;

import android.view.View;
import android.widget.TextView;

class HotTagClickListener implements View.OnClickListener {
    final TextView tagView;
    final RoomSearchFragment fragment;

    HotTagClickListener(RoomSearchFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.tagView = textView;
    }

    @Override
    public void onClick(View view) {
        this.fragment.searchEdit.setText(this.tagView.getText());
        this.fragment.hideKeyboard();
        this.fragment.searchButton.performClick();
    }
}
