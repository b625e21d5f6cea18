/*
 * Finishes the ranking screen when the view this listener is attached to is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class RankCloseListener implements View.OnClickListener {
    final RankListActivity activity;

    RankCloseListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
