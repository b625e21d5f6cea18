/*
 * Click listener on FindFamilyFragment's clear button.
 */
package com.app.yuewangame.fragment;

import android.view.View;

/**
 * Empties the family search box and goes back to the default view with tags and history.
 */
class ClearInputClickListener implements View.OnClickListener {
    final FindFamilyFragment fragment;

    ClearInputClickListener(FindFamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Visibility is set explicitly after clearing the text, so the result does not depend on
        // any watcher on searchInput: the clear button and result list hide, and the default view
        // shows.
        fragment.searchInput.setText("");
        fragment.clearButton.setVisibility(View.GONE);
        fragment.defaultView.setVisibility(View.VISIBLE);
        fragment.familyList.setVisibility(View.GONE);
    }
}
