/*
 * Shows the user's CP history in a pull-to-refresh list, with a loading GIF until the first
 * request ends and an empty view when there are no entries. Pulling down calls loadData and
 * pulling up calls refreshData, which call the adapter's beginRefresh and endRefresh. The
 * presenter returns results through showCpHistories, and requestDataFinish closes the pull
 * indicator and removes the GIF. Views are bound in onActivityCreated and data is requested in
 * onResume, so the list is reloaded each time the fragment resumes.
 */
package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.base2.BaseFragment2;
import com.app.model.protocol.CpHistoriesP;
import com.app.presenter.BasePresenter2;
import com.app.utils.ImageUtils2;
import com.app.yuewangame.adapter.CpHistoryAdapter;
import com.app.yuewangame.callback.CpHistoryView;
import com.app.yuewangame.presenter.CpHistoryPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import pl.droidsonroids.gif.GifImageView;

public class CpFragment extends BaseFragment2 implements View.OnClickListener, CpHistoryView {

    private PullToRefreshListView listView;
    private CpHistoryAdapter adapter;
    private CpHistoryPresenter presenter;
    private GifImageView loadingGif;
    private RelativeLayout loadingLayout;
    private View emptyView;
    private TextView helpText;

    @Override
    protected BasePresenter2 createPresenter() {
        // One cached presenter, shared with the adapter built in initViews.
        if (presenter == null)
            presenter = new CpHistoryPresenter(this);
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycp, container, false);
        setRootView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the root view is already set when
        // initViews looks up ids.
        initViews();
        bindEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onActivityCreated, so the adapter already exists here.
        loadData();
    }

    private void initViews() {
        loadingLayout = (RelativeLayout) findView(R.id.rl_gif_loading);
        loadingGif = (GifImageView) findView(R.id.giftView_loading);
        ImageUtils2.showLoadingGif(getActivity(), loadingGif);
        //listview初始化
        emptyView = findView(R.id.rl_no_cp);
        helpText = (TextView) findView(R.id.txt_cp_help);
        listView = (PullToRefreshListView) findView(R.id.prl_my_cp);
        // BOTH enables pulling down and up; CpRefreshListener sends each direction to its own
        // method.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter gets the inner ListView from the pull-to-refresh wrapper.
        adapter = new CpHistoryAdapter(getContext(), this, presenter, (ListView) listView.getRefreshableView());
        listView.setAdapter(adapter);
    }

    private void bindEvents() {
        listView.setOnRefreshListener(new CpRefreshListener(this));
        helpText.setOnClickListener(this);
    }

    final void loadData() {
        adapter.beginRefresh();
    }

    final void refreshData() {
        adapter.endRefresh();
    }

    @Override
    public void showCpHistories(CpHistoriesP cpHistories) {
        // The adapter receives the result even when it is null; the empty view shows for null or a
        // total of 0 entries, e.g. total_entries 0 makes it visible and 3 hides it.
        adapter.setHistories(cpHistories);
        if (cpHistories != null && cpHistories.getTotal_entries() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // Runs after success or failure alike: stops the pull indicator, hides the loading layout
        // and removes the GIF drawable from its view.
        listView.onRefreshComplete();
        loadingLayout.setVisibility(View.GONE);
        loadingGif.setImageDrawable(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.txt_cp_help) {
            presenter.getAppController().getEventHandler().openWebView("/m/cp_histories/guide", false);
        }
    }
}
