/*
 * Back button of the topic selection screen. It hides the soft keyboard, then calls
 * showSelection(false) on the activity if the fragment is attached.
 */
package com.app.jokes.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final TopicSelectionFragment fragment;

    BackClickListener(TopicSelectionFragment topicSelectionFragment) {
        this.fragment = topicSelectionFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard();
        if (fragment.activity != null) {
            fragment.activity.showSelection(false);
        }
    }
}
