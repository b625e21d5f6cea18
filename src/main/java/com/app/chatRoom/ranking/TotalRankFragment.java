/*
 * Shows the total ranking in a pull-to-refresh list headed by RankTopPresenter's top view, with
 * the adapter and getCount both in mode 1. onActivityCreated builds the views and sets loaded
 * without fetching, so the first request waits for a visible loadData call. Results arrive through
 * setHiCoinsData and requestDataFinish. TotalRankRefreshListener keeps the type at "total" and
 * maps pull-down to beginRefresh and pull-up to endRefresh.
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
 * 总榜
 */
public class TotalRankFragment extends LazyFragment implements HiCoinsView {
    private PullToRefreshListView listView;
    private TextView currentRankView, changedRankView, emptyView;
    private RelativeLayout loadingLayout;
    private GifImageView loadingGif;
    private RankTopPresenter presenter;
    /**
     * Package-private so TotalRankRefreshListener can drive it.
     */
    RankListAdapter adapter;
    private String rankType = "total";
    /**
     * The value 1 is passed to RankListAdapter and returned by getCount, unlike the mode 0 of the
     * gift pages.
     */
    private int mode = 1;
    private boolean loaded;

    @Override
    protected BasePresenter2 createPresenter() {
        // Created once and reused; initViews reads the field directly to build the header and the
        // adapter.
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
        this.setRankType("total");
        this.initViews();
        this.initListener();
        // No request is made here; setting loaded lets the next visible loadData call fetch once.
        loaded = true;
    }

    @Override
    protected void loadData() {
        // Example: loaded is true after setup. The first call made while the page is visible runs
        // beginRefresh and clears loaded, so later calls do nothing and only a pull refreshes.
        if(loaded && isVisibleToUser){
            adapter.beginRefresh();
        }
        loaded = false;
    }

    private void initListener() {
        listView.setOnRefreshListener(new TotalRankRefreshListener(this));
    }

    private void initViews() {
        emptyView = (TextView) this.findView(R.id.txt_layout_null);
        currentRankView = (TextView) this.findView(R.id.txt_current_rank);
        changedRankView = (TextView) this.findView(R.id.txt_changed_rank);
        loadingLayout = (RelativeLayout) this.findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) this.findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);

        listView = (PullToRefreshListView) this.findView(R.id.prl_list_days);
        // BOTH sends both pull directions to TotalRankRefreshListener.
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
    public void setHiCoinsData(HiCoinsP data) {
        adapter.onRankLoaded(data);
        listView.onRefreshComplete();
    }

    /**
     * Returns the mode, 1, rather than a row count.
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
