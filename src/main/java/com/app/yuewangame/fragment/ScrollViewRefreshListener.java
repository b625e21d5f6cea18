package com.app.yuewangame.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ScrollViewRefreshListener implements PullToRefreshBase.f_2<ScrollView> {
    /**
     * Reloads the room list, then the other data. The second callback does nothing.
     */
    @Override
    public void a(PullToRefreshBase<ScrollView> refreshView) {
        parent.presenter.loadRooms();
        parent.presenter.refreshData();
    }

    @Override
    public void b(PullToRefreshBase<ScrollView> refreshView) {

    }

    final HotFragment parent;

    ScrollViewRefreshListener(HotFragment hotFragment) {
        parent = hotFragment;
    }
}
