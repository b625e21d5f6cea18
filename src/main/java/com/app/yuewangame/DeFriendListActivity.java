/*
 * Shows the blacklist as a pull-to-refresh list backed by FollowPresenter and FollowerListAdapter.
 * setupAdapter builds the followers list shared with the adapter, attaches it and asks the
 * presenter to load. showFollower empties that list for page 1 and appends every page's users.
 * Unlike the sibling screens, this one overrides onCreate and sets its layout after
 * super.onCreate.
 */
package com.app.yuewangame;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.FollowerP;
import com.app.model.protocol.bean.FollowerB;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.app.yuewangame.adapter.FollowerListAdapter;
import com.app.yuewangame.callback.FollowerView;
import com.app.yuewangame.presenter.FollowPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import java.util.ArrayList;
import java.util.List;

public class DeFriendListActivity extends YWBaseActivity implements FollowerView {
    private TextView titleText;
    PullToRefreshListView listView;
    private FollowerListAdapter adapter;
    FollowPresenter presenter;
    List<FollowerB> followers;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_defriend_lsit);
        initViews();
        // initViews must run first, because setupAdapter uses listView.
        setupAdapter();
    }

    private void setupAdapter(){
        followers=new ArrayList<>();
        adapter=new FollowerListAdapter(this,followers);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new DeFriendRefreshListener(this));
        adapter.setOnItemClickListener(new DeFriendItemClickListener(this));
        // presenter is only assigned in getPresenter, which must have run before this call.
        presenter.checkFollower();
    }

    private void initViews() {
        listView=(PullToRefreshListView)findViewById(R.id.listView);
        titleText=(TextView) findViewById(com.app.hx.R.id.txt_top_center);
        titleText.setText("黑名单");
        setLeftPic(com.app.hx.R.drawable.icon_back_finish,new DeFriendBackListener(this));
    }

    @Override
    protected BasePresenter2 getPresenter() {
        if(presenter==null){
            presenter=new FollowPresenter(this);
        }
        return presenter;
    }

    @Override
    public void showFollower(FollowerP followerP) {
        // Page 1 replaces the list, so a refresh does not duplicate rows, and later pages append.
        // A null or empty users list adds nothing, but the adapter is still notified.
        if(followerP.getCurrent_page()==1){
            if(followers.size()>0){
                followers.clear();
            }
        }
        if(!CommonUtils.isListEmpty(followerP.getUsers())){
            followers.addAll(followerP.getUsers());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCount(int count) {
        // The count value is ignored. The presenter's follower is cleared and checkFollower is
        // called again to reload.
        presenter.setFollower(null);
        presenter.checkFollower();
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        hideProgress();
        // Ends the pull-to-refresh animation together with the progress indicator.
        listView.onRefreshComplete();
    }

    Handler handler=new DeFriendRefreshHandler(this);
}
