/*
 * Asks FeedsMessageActivity to show its clear dialog whenever the view this listener is set on is
 * clicked.
 */
package com.app.jokes.activity;

import android.view.View;

class FeedsMessageMoreListener implements View.OnClickListener {
    final FeedsMessageActivity activity;

    FeedsMessageMoreListener(FeedsMessageActivity feedsMessageActivity) {
        this.activity = feedsMessageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showClearDialog();
    }
}
