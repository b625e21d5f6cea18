/*
 * Opens TopicCollectionActivity from the topic main screen as a result request with request code
 * 10010, which comes back to the activity as its requestCode.
 */
package com.app.jokes.activity;

import android.view.View;

import com.app.kotlinModule.activity.TopicCollectionActivity;

class TopicCollectionClickListener implements View.OnClickListener {
    final TopicMainActivity activity;

    TopicCollectionClickListener(TopicMainActivity topicMainActivity) {
        this.activity = topicMainActivity;
    }

    @Override
    public void onClick(View v) {
        activity.goToForResult(TopicCollectionActivity.class, 10010);
    }
}
