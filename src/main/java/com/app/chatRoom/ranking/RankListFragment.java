/*
 * Hosts one ranking list: a pull-to-refresh ListView whose header is the top-three block from
 * RankTopPresenter and whose rows come through RankListAdapter. The fragment acts as the
 * presenter's HiCoinsView, supplying the period, the list type and the text views, and receiving
 * loaded rows and finish signals. onActivityCreated sets the period, builds the views, attaches
 * the refresh listener and starts the first refresh, in that order.
 */
package com.app.chatRoom.ranking;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.protocol.HiCoinsP;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import pl.droidsonroids.gif.GifImageView;

public class RankListFragment extends LazyFragment implements HiCoinsView{

	private PullToRefreshListView refreshList;
	
	RankListAdapter rankAdapter;
	
	private String period = "day";
	/** * 是否需要加载最新数据 */
	 private boolean needsLoad;
	 
	 private TextView currentRankText;
	 private TextView changedRankText;
	 private TextView emptyText;
	 
	 /**
	  * Returned by getCount. RankTopPresenter treats 0 as charm, so with 1 the top three show
	  * wealth value text.
	  */
	 private int listType = 1;
	 private RankTopPresenter presenter;
	 private RelativeLayout loadingLayout;
	 private GifImageView loadingGif;
	 
	 @Override
	protected BasePresenter2 createPresenter() {
		// Created once and reused, so repeated calls return the same presenter that the adapter
		// and header view are bound to.
		if (presenter == null) {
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
		setPeriod("day");
		
		initViews();
		
		setupRefresh();
		
		rankAdapter.beginRefresh();
	}

	@Override
	protected void loadData() {
		if(this.needsLoad && isVisibleToUser){
            rankAdapter.beginRefresh();
		}
        this.needsLoad = false;
	}
	
	private void setupRefresh() {
		// 设置下拉刷新和上拉加载的监听
		refreshList.setOnRefreshListener(new RefreshListener(this));
	}
	
	
	private void initViews() {
		emptyText = (TextView) findView(R.id.txt_layout_null);
		currentRankText = (TextView) findView(R.id.txt_current_rank);
		changedRankText = (TextView) findView(R.id.txt_changed_rank);
		loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
		loadingGif = (GifImageView) findView(R.id.giftView_loading);
		ImageUtils2.showLoadingGif(getActivity(), loadingGif);
		refreshList = (PullToRefreshListView) findView(R.id.prl_list_days); 
		//设置为上下都可刷新
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		
		// The header added below comes from createTopView, which also sets the presenter's context
		// and slot views that the show methods need before any response arrives. It is added
		// before setAdapter, as ListView required before API 19.
		rankAdapter = new RankListAdapter(getActivity(), presenter, (ListView) refreshList.getRefreshableView(), listType);
		
		((ListView) refreshList.getRefreshableView()).addHeaderView(presenter.createTopView(getActivity()));
		
		refreshList.setAdapter(rankAdapter);
	}

	@Override
	public void startRequestData() {
		
	}
	
	@Override
	public String getType() {
		return period;
	}
	
	/**
	 * Receives the rows the presenter did not put in the top block; the adapter takes them and
	 * then the pull animation is ended.
	 */
	@Override
	public void setHiCoinsData(HiCoinsP data) {
		//刷新数据
		rankAdapter.onRankLoaded(data);
		refreshList.onRefreshComplete();
	}
	
	@Override
	public int getCount() {
		return listType;
	}
	
	//停止刷新
	@Override
	public void requestDataFinish() {
		// Called by both callbacks after every response and by RefreshHandler on the last page. It
		// stops the pull animation, hides the loading overlay and drops the gif drawable.
		refreshList.onRefreshComplete();
		loadingLayout.setVisibility(View.GONE);
		
		loadingGif.setImageDrawable(null);
	}
	
	@Override
	public TextView getWinView() {
		return changedRankText;
	}
	
	@Override
	public TextView getRankView() {
		return currentRankText;
	}
	
	public void setPeriod(String period) {
		this.period = period;
	}

	@Override
	public TextView getTotalView() {
		return emptyText;
	}
}
