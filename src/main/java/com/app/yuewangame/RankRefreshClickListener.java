/*
 * Starts sharing the ranking list by calling shareRankList when the attached view is clicked.
 */
package com.app.yuewangame;

import android.view.View;

class RankRefreshClickListener implements View.OnClickListener {
    final RankListActivity activity;

    RankRefreshClickListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareRankList();
    }
}
