/*
 * Connects pull gestures on the recommendation grid to its presenter. Pulling down calls
 * refreshRecommend and pulling up calls loadMoreRecommend, with the presenter fetched from the
 * activity on each gesture.
 */
package com.app.yuewangame;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RecommendPullListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final RecommendFriendsActivity activity;

    RecommendPullListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.getRecommendPresenter().refreshRecommend();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.getRecommendPresenter().loadMoreRecommend();
    }
}
