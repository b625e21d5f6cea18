/*
 * Connects the pull-to-refresh conversation list of ConversationFragment to its reload: pulling
 * down calls refreshData, while pulling up is ignored, so the list has no load-more step.
 */
package com.app.yuewangame.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ConversationRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ConversationFragment fragment;

    ConversationRefreshListener(ConversationFragment conversationFragment) {
        fragment = conversationFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.refreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
