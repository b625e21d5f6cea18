/*
 * Opens FeedsTopicActivity for a result with request code 19902, so the chosen topic comes back to
 * the editor through its result handling.
 */
package com.app.jokes.activity;

import android.view.View;

class WriteJokesTopicClickListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesTopicClickListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goToForResult(FeedsTopicActivity.class, 19902);
    }
}
