/*
 * Click handler for a history tag in RoomSearchFragment. It copies the tag text into the search
 * box, hides the keyboard and calls the presenter's search with the trimmed text and an empty
 * search type.
 */
package com.app.yuewangame.fragment;

import android.view.View;
import android.widget.TextView;

class HistoryTagClickListener implements View.OnClickListener {
    final TextView tagView;
    final RoomSearchFragment fragment;

    HistoryTagClickListener(RoomSearchFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.tagView = textView;
    }

    @Override
    public void onClick(View view) {
        this.fragment.searchEdit.setText(this.tagView.getText());
        this.fragment.hideKeyboard();
        this.fragment.presenter.search(this.tagView.getText().toString().trim(), "");
    }
}
