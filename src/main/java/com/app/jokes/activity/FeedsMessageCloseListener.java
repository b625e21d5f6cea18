/*
 * Closes the message screen: a click on the view this listener is set on finishes
 * FeedsMessageActivity.
 */
package com.app.jokes.activity;

import android.view.View;

class FeedsMessageCloseListener implements View.OnClickListener {
    final FeedsMessageActivity activity;

    FeedsMessageCloseListener(FeedsMessageActivity feedsMessageActivity) {
        this.activity = feedsMessageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
