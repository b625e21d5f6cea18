/*
 * Updates the size label of the topic-name field after each edit. Only afterTextChanged does any
 * work.
 */
package com.app.jokes.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.example.funnyjokeprojects.R;

/**
 * Shows how many characters the new topic name has.
 */
class SizeTextWatcher implements TextWatcher {
    final TopicSelectionFragment fragment;

    SizeTextWatcher(TopicSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The view is looked up on every change, and the update is skipped when the fragment has
        // no such view.
        TextView sizeText = (TextView) fragment.findView(R.id.txt_max_size);
        if (sizeText != null) {
            // Every character counts, spaces included, so "my topic" shows 8.
            sizeText.setText(String.valueOf(s.length()));
        }
    }
}
