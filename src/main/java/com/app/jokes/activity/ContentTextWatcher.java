/*
 * Mirrors each edit of the joke text into the activity's draft and refreshes its length counter.
 * Only afterTextChanged does any work.
 */
package com.app.jokes.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the draft's text in step with the input and shows how much of the length limit it uses,
 * e.g. "12/1500".
 */
class ContentTextWatcher implements TextWatcher {
	final WriteJokesActivity activity;

	ContentTextWatcher(WriteJokesActivity activity) {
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
		// This runs on every change, so feedsData always holds the full current text.
		activity.feedsData.setContent(s.toString());
		// The counter view is optional, and the draft is still updated without it.
		if (activity.maxInputText != null) {
			activity.maxInputText.setText(s.length() + "/" + activity.maxContentLength);
		}
	}
}
