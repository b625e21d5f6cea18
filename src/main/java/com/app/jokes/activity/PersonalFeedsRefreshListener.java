/*
 * Pull-to-refresh listener for PersonalFeedsActivity's list that passes both gestures to the
 * activity's feedAdapter. Pulling down calls beginRefresh and pulling up calls endRefresh. The
 * listener keeps no state beyond the activity reference.
 */
package com.app.jokes.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PersonalFeedsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PersonalFeedsActivity personalFeedsActivity;

    PersonalFeedsRefreshListener(PersonalFeedsActivity personalFeedsActivity) {
        this.personalFeedsActivity = personalFeedsActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        personalFeedsActivity.feedAdapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        personalFeedsActivity.feedAdapter.endRefresh();
    }
}
