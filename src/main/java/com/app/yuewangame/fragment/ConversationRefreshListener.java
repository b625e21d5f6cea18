package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Only callback a reloads, through the fragment's refreshData; b does nothing.
 */
class ConversationRefreshListener implements PullToRefreshBase.f_2<ListView> {
    final ConversationFragment fragment;

    ConversationRefreshListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshData();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {

    }
}
