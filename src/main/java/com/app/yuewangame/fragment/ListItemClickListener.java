/*
 * Click handler for one keyword entry on the family search screen. It shows the keyword in the
 * search box and runs the search through the fragment's presenter.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import java.util.List;

/**
 * A tapped history or family tag is put into the search box and searched at once.
 */
class ListItemClickListener implements View.OnClickListener {
    final FindFamilyFragment fragment;
    final boolean history;
    final List<String> names;
    final int position;

    ListItemClickListener(FindFamilyFragment fragment, boolean history, List<String> names, int position) {
        this.fragment = fragment;
        this.history = history;
        this.names = names;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // names is the caller's list, held by reference; if it shrinks after the listener is
        // built, this index can throw IndexOutOfBoundsException.
        String keyword = names.get(position);
        fragment.searchInput.setText(keyword);
        // Puts the cursor after the inserted keyword, so further typing appends to it.
        fragment.searchInput.setSelection(keyword.length());
        fragment.hideKeyboard();
        fragment.presenter.searchRooms(keyword);
    }
}
