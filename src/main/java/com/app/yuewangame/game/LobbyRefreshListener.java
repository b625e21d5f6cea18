/*
 * Pull-to-refresh listener for the lobby list: a refresh asks the lobby's presenter to reload,
 * while a load-more request only calls the lobby's requestDataFinish.
 */
package com.app.yuewangame.game;

import com.app.yuewangame.widget.recycler.LFRecyclerView;

class LobbyRefreshListener implements LFRecyclerView.RefreshListener {
    final GameLobbyActivity activity;
    
    LobbyRefreshListener(final GameLobbyActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onLoadMore() {
        this.activity.requestDataFinish();
    }
    
    @Override
    public void onRefresh() {
        this.activity.presenter.reload();
    }
}
