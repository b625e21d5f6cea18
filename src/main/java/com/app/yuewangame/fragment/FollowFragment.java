/*
 * Shows the user's follow list in a pull-to-refresh list, with a loading GIF and an empty-state
 * view. The presenter is created lazily in createPresenter, and initViews hands that field to the
 * adapter, so the adapter gets whatever presenter is set at that point. onActivityCreated binds
 * the views, registers the pull listener and starts the first load through the adapter. Results
 * come back through showFollower, which fills the adapter and toggles the empty view.
 * requestDataFinish ends the pull indicator and removes the loading GIF. showUserForm logs an
 * analytics event and opens the chat room for the given user.
 */
package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.activity.CoreActivity;
import com.app.base2.BaseFragment2;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.protocol.FollowerP;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.app.yuewangame.adapter.FollowerAdapter;
import com.app.yuewangame.callback.FollowerListView;
import com.app.yuewangame.presenter.FollowerPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class FollowFragment extends BaseFragment2 implements FollowerListView {
    private PullToRefreshListView listView;
    private FollowerAdapter adapter;
    private View emptyView;
    private FollowerPresenter presenter;
    private RelativeLayout loadingLayout;
    private GifImageView loadingGif;
    private boolean loaded = false;

    @Override
    protected BasePresenter2 createPresenter() {
        // Creates the presenter only once, so repeated calls return the same instance that the
        // adapter holds.
        if (presenter == null) {
            presenter = new FollowerPresenter(this);
        }
        return presenter;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initListeners();
        refreshList();
    }

    private void initViews() {
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);
        emptyView = findView(R.id.rl_nofollow);
        listView = (PullToRefreshListView) findView(R.id.prl_follow);
        // BOTH turns on both gestures: pull-down reaches refreshList and pull-up reaches
        // loadMoreList through FollowRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ListView list = listView.getRefreshableView();
        adapter = new FollowerAdapter(getContext(), this, presenter, list);
        listView.setAdapter(adapter);
    }

    private void initListeners() {
        listView.setOnRefreshListener(new FollowRefreshListener(FollowFragment.this));
    }

    /**
     * Used both for the first load in onActivityCreated and for a pull-down, so both go through
     * the adapter's beginRefresh.
     */
    final void refreshList() {
        adapter.beginRefresh();
    }

    final void loadMoreList() {
        adapter.endRefresh();
    }

    @Override
    public void showFollower(FollowerP p) {
        adapter.setData(p);
        // A null result or a total of 0 entries, for example total_entries == 0, shows the
        // no-follow view; any positive total hides it.
        if (p != null && p.getTotal_entries() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // The pull indicator is stopped here so that both a pull-down and a pull-up finish their
        // animation once the request ends.
        listView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
        // The loading GIF drawable is dropped once the first request ends, because the loading
        // layout stays hidden from then on.
        loadingGif.setImageDrawable(null);
    }

    @Override
    public void showUserForm(UserForm userForm) {
        Map<String, String> map = new HashMap<>();
        map.put("src", "关注");
        // The event carries the source "关注" so that entries into a chat room from this list can be
        // counted apart from other entry points.
        MobclickAgent.onEvent(getActivity(), "10007", map);
        // The cast requires the hosting activity to be a CoreActivity.
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), userForm);
    }
}
