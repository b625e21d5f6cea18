/*
 * Click handler that ends the FeedsDetailsActivity it was built with by calling its finish() when
 * the bound view is tapped.
 */
package com.app.jokes.activity;

import android.view.View;

class FeedsDetailsBackListener implements View.OnClickListener {
    final FeedsDetailsActivity feedsDetailsActivity;

    FeedsDetailsBackListener(FeedsDetailsActivity feedsDetailsActivity) {
        this.feedsDetailsActivity = feedsDetailsActivity;
    }

    @Override
    public void onClick(View view) {
        feedsDetailsActivity.finish();
    }
}
