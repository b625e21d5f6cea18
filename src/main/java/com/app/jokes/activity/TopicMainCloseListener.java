/*
 * Closes the topic main screen: a click on the view this listener is set on finishes
 * TopicMainActivity.
 */
package com.app.jokes.activity;

import android.view.View;

class TopicMainCloseListener implements View.OnClickListener {
    final TopicMainActivity activity;

    TopicMainCloseListener(TopicMainActivity topicMainActivity) {
        this.activity = topicMainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
