/*
 * Shows a user's fans in a pull-to-refresh list, with a loading animation and an empty-state view.
 * refreshData and loadMoreData start loads through FollowerAdapter's beginRefresh and endRefresh.
 * They are called from onActivityCreated and from FansRefreshListener. Results arrive in
 * showFollower, which passes them to the adapter and switches the empty view. requestDataFinish
 * ends the pull indicator and removes the loading animation. showUserForm sends an analytics event
 * and opens a chat room for the given form.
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
import com.app.yuewangame.presenter.FollowerListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

/**
 * 粉丝
 */
public class FansFragment extends BaseFragment2 implements FollowerListView {


    private FollowerListPresenter presenter;
    private PullToRefreshListView listView;
    private FollowerAdapter adapter;
    private View noFollowView;

    private GifImageView loadingGif;
    private RelativeLayout loadingLayout;

    private boolean isLoading = false;

    @Override
    protected BasePresenter2 createPresenter() {
        if (null == presenter)
            presenter = new FollowerListPresenter(this);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container for its layout params, but not attached. The framework
        // adds the returned view.
        View view = inflater.inflate(R.layout.fragment_fans, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindListeners();
        // The first load starts as soon as the views exist, with no visibility check.
        refreshData();
    }


    private void initViews() {
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);
        noFollowView = findView(R.id.rl_nofollow);
        listView = (PullToRefreshListView) findView(R.id.prl_follow);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter receives this fragment as its view callback and also the presenter created
        // in createPresenter.
        adapter = new FollowerAdapter(getContext(), this, presenter, (ListView) listView.getRefreshableView(), true);
        listView.setAdapter(adapter);
    }

    private void bindListeners() {
        listView.setOnRefreshListener(new FansRefreshListener(this));
    }

    final void refreshData() {
        adapter.beginRefresh();
    }

    final void loadMoreData() {
        adapter.endRefresh();
    }

    @Override
    public void showFollower(FollowerP p) {
        // Data, even null, goes to the adapter first. The empty view is shown when p is null or
        // has zero total entries, and hidden otherwise.
        adapter.setData(p);
        if (p != null) {
            if (p.getTotal_entries() > 0) {
                noFollowView.setVisibility(View.GONE);
            } else {
                noFollowView.setVisibility(View.VISIBLE);
            }
        } else {
            noFollowView.setVisibility(View.VISIBLE);
        }
    }

	@Override
	public void requestDataFinish() {
		super.requestDataFinish();
		listView.onRefreshComplete();
        // Every finished request hides the loading overlay and clears the GIF drawable, on top of
        // ending the pull indicator.
        loadingLayout.setVisibility(View.GONE);
        loadingGif.setImageDrawable(null);
	}

    @Override
    public void showUserForm(UserForm form) {
        // The condition is the constant true, so the analytics event is sent on every call.
        if(true){
            Map<String,String> eventMap = new HashMap<>();
            eventMap.put("src","粉丝");
            MobclickAgent.onEvent(getActivity(),"10007",eventMap);
        }
        // getActivity() is cast to CoreActivity, so the host activity must be one.
        ControllerHub2.getEventDispatcher().gotoChatRoom((CoreActivity) getActivity(), form);
    }

}
