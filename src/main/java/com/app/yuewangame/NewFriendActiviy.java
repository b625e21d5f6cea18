/*
 * Shows the new-friends list in a pull-to-refresh list, and its adapter does the loading: it is
 * built with this activity, the presenter and the inner ListView. loadData starts a refresh once
 * creation ends, and refreshData ends one. The presenter's callbacks pass users, counts and clear
 * requests to the adapter, and requestDataFinish stops the pull indicator.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.widget.ListView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.adapter.FriendListAdapter;
import com.app.yuewangame.callback.UserView;
import com.app.yuewangame.presenter.FriendListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

/**
 * 类描述：新的朋友
 */

public class NewFriendActiviy extends YWBaseActivity implements UserView {

    private PullToRefreshListView listView;
    FriendListPresenter presenter;
    private FriendListAdapter adapter;
    private boolean firstLoad = true;

    @Override
    protected BasePresenter2 getPresenter() {
        if (this.presenter == null) {
            this.presenter = new FriendListPresenter(this);
        }
        return this.presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_friend);
        super.onCreateContent(savedInstanceState);
        setTitle("新的朋友");
        setRightText("清空", new NewFriendRefreshClickListener(this));
        setLeftPic(R.drawable.icon_back_black, new NewFriendCloseListener(this));
        listView = (PullToRefreshListView) findViewById(R.id.prl_new_friend);
        // BOTH allows pulling from the top and from the bottom; addViewAction attaches
        // NewFriendPullListener to handle the pulls.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter is handed the presenter field, which getPresenter creates lazily, so the
        // field must already be set when this line runs.
        adapter = new FriendListAdapter(this, this, this.presenter, (ListView) listView.getRefreshableView());
        listView.setAdapter(adapter);
    }

    @Override
    protected void addViewAction() {
        listView.setOnRefreshListener(new NewFriendPullListener(this));
    }

    @Override
    protected void onAfterCreate(Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        loadData();
    }

    final void loadData() {
        adapter.beginRefresh();
    }

    final void refreshData() {
        adapter.endRefresh();
    }

    @Override
    public void showUser(UserP user) {
        adapter.setData(user);
    }

    @Override
    public void showCounts(int unread, int friendCount) {
        // Counts are ignored while adapter is still null.
        if (adapter != null)
            adapter.markFriendAdded(unread, friendCount);
    }

    @Override
    public void showLoading() {
        // The adapter is cleared and then notified so the visible list empties before new data
        // arrives.
        adapter.clearItems();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        listView.onRefreshComplete();
    }

}
