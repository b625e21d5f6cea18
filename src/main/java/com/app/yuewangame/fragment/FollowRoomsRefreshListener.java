/*
 * Connects a pull-to-refresh ScrollView to the presenter of FollowFragment2, turning each of the
 * two pull gestures into a presenter request.
 */
package com.app.yuewangame.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull down reloads through refreshFollow. Pull up appends through loadMoreFollow, which needs
 * adapters built by an earlier refresh.
 */
class FollowRoomsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final FollowFragment2 owner;

    FollowRoomsRefreshListener(FollowFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The presenter is fetched from the fragment on every pull rather than stored here.
        owner.getPresenter().refreshFollow();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        owner.getPresenter().loadMoreFollow();
    }
}
