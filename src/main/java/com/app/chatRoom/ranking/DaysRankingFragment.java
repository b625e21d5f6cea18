/*
 * Shows one tab of a couple ranking in a pull-to-refresh list, whose header is the view created by
 * the CoupleRankHeader presenter. onActivityCreated sets the rank type to "total", finds the
 * views, builds a CoupleRankAdapter and marks the fragment ready. The first loadData call while
 * the fragment is visible then starts a refresh. The RankingView methods expose the rank type, the
 * rank text views and the empty-state view, and let a finished request deliver data or end the
 * loading display.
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
import com.app.model.protocol.CoupleP;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import pl.droidsonroids.gif.GifImageView;

public class DaysRankingFragment extends LazyFragment implements RankingView {

    /**
     * Always written as "total" by this fragment and its refresh listener.
     */
    private String rankType;

    /**
     * Set once the views are ready and cleared by loadData, so the automatic refresh runs at most
     * once per onActivityCreated.
     */
    private boolean hasLoaded;
    /**
     * Package-private so DaysRefreshListener can start refreshes on it.
     */
    CoupleRankAdapter adapter;

    private TextView nullView;
    private TextView currentRankView;
    private TextView changedRankView;
    private RelativeLayout loadingLayout;
    private GifImageView loadingGif;
    private PullToRefreshListView listView;

    private CoupleRankHeader presenter;

    private int pageNumber = 1;

    public DaysRankingFragment() {
        rankType = "total";
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Created once and reused, so initViews and the adapter share the same presenter.
        if (presenter == null)
            presenter = new CoupleRankHeader(this);
        return presenter;
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater,
                      @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_list, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRankType("total");
        // Views must exist before listeners are attached. hasLoaded is set last, so loadData
        // cannot touch the adapter before it is built.
        initViews();
        setListeners();
        hasLoaded = true;
    }

    @Override
    protected void loadData() {
        // Refreshes only when the views are ready and the tab is visible. hasLoaded is cleared on
        // every call, whether or not the refresh ran.
        if (hasLoaded && isVisibleToUser) {
            adapter.beginRefresh();
        }
        hasLoaded = false;
    }

    private void setListeners() {
        listView.setOnRefreshListener(new DaysRefreshListener(this));
    }

    private void initViews() {
        nullView = (TextView) findView(R.id.txt_layout_null);
        currentRankView = (TextView) findView(R.id.txt_current_rank);
        changedRankView = (TextView) findView(R.id.txt_changed_rank);
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) findView(R.id.giftView_loading);
        // Starts the loading animation; requestDataFinish later hides its layout and clears the
        // drawable.
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);
        listView = (PullToRefreshListView) findView(R.id.prl_list_days);
        // BOTH enables pulling down and pulling up, both handled by DaysRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Relies on presenter having been set by createPresenter.
        adapter = new CoupleRankAdapter(getActivity(), presenter, listView.getRefreshableView());
        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        listView.getRefreshableView().addHeaderView(presenter.createView(getActivity()));
        listView.setAdapter(adapter);
    }

    @Override
    public String getRankType() {
        return this.rankType;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }


    @Override
    public void setRankingData(CoupleP cp) {
        // Hands the data to the adapter and stops the pull indicator.
        adapter.setData(cp);
        listView.onRefreshComplete();
    }

    @Override
    public void startRequestData() {
    }

    @Override
    public void requestDataFinish() {
        // Ends any pull in progress and removes the loading overlay.
        listView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
        loadingGif.setImageDrawable(null);
    }


    @Override
    public TextView getChangedRankView() {
        return changedRankView;
    }

    @Override
    public TextView getCurrentRankView() {
        return currentRankView;
    }

    @Override
    public TextView getNullView() {
        return nullView;
    }

}
