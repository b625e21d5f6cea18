/*
 * Shows the daily ranking in a pull-to-refresh list, with RankTopPresenter's top view as the list
 * header, and loads it as soon as onActivityCreated has built the views. It acts as the
 * HiCoinsView for the presenter. getType reports "day", getCount reports the mode 0 that
 * RankListAdapter was built with, and setHiCoinsData passes a loaded ranking to the adapter.
 * DayRankRefreshListener turns pull-down into beginRefresh and pull-up into endRefresh on that
 * adapter.
 */
package com.app.chatRoom.ranking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.protocol.HiCoinsP;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import pl.droidsonroids.gif.GifImageView;

/**
 * 日榜
 */

public class DayRankFragment extends LazyFragment implements HiCoinsView {
    private PullToRefreshListView listView;
    private TextView currentRankView, changedRankView, emptyView;
    private RelativeLayout loadingLayout;
    private GifImageView loadingGif;
    private RankTopPresenter presenter;
    /**
     * Package-private so DayRankRefreshListener can drive it.
     */
    RankListAdapter adapter;
    private String rankType = "day";
    /**
     * The same value is passed to RankListAdapter and returned by getCount, so both see 0 here.
     */
    private int mode = 0;
    private boolean loaded;

    @Override
    protected BasePresenter2 createPresenter() {
        // Created once and reused; initViews needs it to build the header and the adapter.
        if (null == presenter) {
            presenter = new RankTopPresenter(this);
        }
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_list, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setRankType("day");
        this.initViews();
        this.initListener();
        // The fetch starts right away. The week and total pages instead only set loaded and wait
        // for loadData.
        adapter.beginRefresh();
    }

    @Override
    protected void loadData() {
        // Refreshes only when loaded is set and the page is visible, then clears loaded so
        // repeated calls do nothing until it is set again.
        if(loaded && isVisibleToUser){
            adapter.beginRefresh();
        }
        loaded = false;
    }


    private void initListener() {
        listView.setOnRefreshListener(new DayRankRefreshListener(this));
    }

    private void initViews() {
        emptyView = (TextView) this.findView(R.id.txt_layout_null);
        currentRankView = (TextView) this.findView(R.id.txt_current_rank);
        changedRankView = (TextView) this.findView(R.id.txt_changed_rank);
        listView = (PullToRefreshListView) this.findView(R.id.prl_list_days);
        loadingLayout = (RelativeLayout) this.findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) this.findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);
        // BOTH sends pull-down and pull-up to the two callbacks of DayRankRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new RankListAdapter(this.getActivity(), presenter, listView.getRefreshableView(), mode);
        // The header goes in before setAdapter because ListView on older Android rejects header
        // views added after an adapter is set.
        listView.getRefreshableView().addHeaderView(presenter.createTopView(this.getActivity()));
        listView.setAdapter(adapter);
    }

    @Override
    public String getType() {
        return rankType;
    }

    @Override
    public void setHiCoinsData(com.app.model.protocol.HiCoinsP data) {
        adapter.onRankLoaded(data);
        listView.onRefreshComplete();
    }

    /**
     * Returns the mode, 0, rather than a row count.
     */
    @Override
    public int getCount() {
        return mode;
    }

    @Override
    public void requestDataFinish() {
        listView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
        // Drops the GIF drawable as well as hiding its layout.
        loadingGif.setImageDrawable(null);
    }

    @Override
    public void startRequestData() {

    }

    /**
     * The interface's win, total and rank views map to the changed-rank, empty-list and
     * current-rank texts respectively.
     */
    @Override
    public TextView getWinView() {
        return changedRankView;
    }

    @Override
    public TextView getTotalView() {
        return emptyView;
    }

    @Override
    public TextView getRankView() {
        return currentRankView;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }
}
