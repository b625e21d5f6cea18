/*
 * Pull-to-refresh handler for HotFragment's scroll view. A pull-down reloads both the room list
 * and the hot rooms, and a pull-up does nothing.
 */
package com.app.yuewangame.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScrollViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        parent.presenter.loadRooms();
        parent.presenter.loadHotRooms();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    final HotFragment parent;

    ScrollViewRefreshListener(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
