/*
 * Shows the daily couple ranking in a pull-to-refresh list whose header comes from
 * CoupleRankHeader, which is also this fragment's presenter. onActivityCreated fixes the type to
 * "day", builds the views, attaches DayCoupleRefreshListener and starts a refresh through
 * CoupleRankAdapter at once. Results return through the RankingView callbacks. setRankingData
 * hands data to the adapter and closes the refresh indicator. requestDataFinish closes it too and
 * hides the loading animation.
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

/**
 * 日榜
 */

public class DayCoupleRankFragment extends LazyFragment implements RankingView {

    private PullToRefreshListView listView;
    private TextView currentRankView, changedRankView, emptyView;
    private RelativeLayout loadingLayout;
    private GifImageView loadingGif;
    private CoupleRankHeader presenter;
    /**
     * Package-private so DayCoupleRefreshListener can start refreshes on it.
     */
    CoupleRankAdapter adapter;
    private String rankType = "day";
    /**
     * Gate for loadData: while it is false, loadData does not refresh.
     */
    private boolean loaded;

    @Override
    protected BasePresenter2 createPresenter() {
        // Created once and then reused. initViews reads this field directly, so createPresenter
        // must have run before onActivityCreated.
        if (null == presenter) {
            presenter = new CoupleRankHeader(this);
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
        // The first fetch starts here as soon as the views exist, without waiting for loadData.
        adapter.beginRefresh();
    }

    @Override
    protected void loadData() {
        // Refreshes only when loaded is set and the page is visible, then clears loaded so later
        // calls do nothing until it is set again.
        if(loaded && isVisibleToUser){
            adapter.beginRefresh();
        }
        loaded = false;
    }


    private void initListener() {
        listView.setOnRefreshListener(new DayCoupleRefreshListener(this));
    }

    private void initViews() {
        emptyView = (TextView) this.findView(R.id.txt_layout_null);
        currentRankView = (TextView) this.findView(R.id.txt_current_rank);
        changedRankView = (TextView) this.findView(R.id.txt_changed_rank);
        loadingLayout = (RelativeLayout) this.findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) this.findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);
        listView = (PullToRefreshListView) this.findView(R.id.prl_list_days);
        // BOTH enables both pull-down and pull-up, which reach the listener's two callbacks.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CoupleRankAdapter(this.getActivity(), presenter, listView.getRefreshableView());
        // The header is added before setAdapter because ListView on older Android rejects header
        // views added after an adapter is set.
        listView.getRefreshableView().addHeaderView(presenter.createView(this.getActivity()));
        listView.setAdapter(adapter);
    }

    @Override
    public String getRankType() {
        return rankType;
    }

    @Override
    public void setRankingData(CoupleP data) {
        adapter.setData(data);
        listView.onRefreshComplete();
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


    @Override
    public TextView getChangedRankView() {
        return changedRankView;
    }

    @Override
    public TextView getCurrentRankView() {
        return currentRankView;
    }

    /**
     * The "null view" is the txt_layout_null text used for an empty list, not a null value.
     */
    @Override
    public TextView getNullView() {

        return emptyView;
    }

    public void setRankType(String rankType) {
        this.rankType = rankType;
    }
}
