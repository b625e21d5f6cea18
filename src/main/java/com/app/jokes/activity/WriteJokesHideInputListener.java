/*
 * On click, hides the topic view and clears the topic name text, but only when the topic view is
 * visible; otherwise the click does nothing.
 */
package com.app.jokes.activity;

import android.view.View;

class WriteJokesHideInputListener implements View.OnClickListener {
    final WriteJokesActivity activity;

    WriteJokesHideInputListener(WriteJokesActivity writeJokesActivity) {
        this.activity = writeJokesActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.topicContentView.getVisibility() == View.VISIBLE) {
            activity.topicContentView.setVisibility(View.GONE);
            activity.topicNameText.setText("");
        }
    }
}
