/*
 * Both pull gestures on the room user list first drop any active search.
 */
package com.app.chatRoom;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RoomUserListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final RoomUserListActivity activity;

    RoomUserListRefreshListener(RoomUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Empties the search box, clears searchKeyword and resets the searching flag, so the
        // refresh that follows does not run under the old keyword. Pulling down then calls
        // beginRefresh.
        activity.searchEdit.setText("");
        activity.searchKeyword = "";
        activity.searching = false;
        activity.userAdapter.beginRefresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clears the same three pieces of search state before pulling up from the bottom calls
        // endRefresh.
        activity.searchEdit.setText("");
        activity.searchKeyword = "";
        activity.searching = false;
        activity.userAdapter.endRefresh();
    }
}
