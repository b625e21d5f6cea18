/*
 * Shows a paged, pull-to-refresh list of treasure-box prize history for the type string passed in
 * the fragment arguments under "type". Results arrive through showPrizeHistory from
 * TreasureHistoryPresenter. The first result, and any result after a pull-down, build a new
 * adapter and update the empty view; results after a pull-up are appended.
 * TreasureHistoryRefreshListener sets isRefreshing before each request so the two cases can be
 * told apart.
 */
package com.app.chatRoom.music;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.base.CommonFragment;
import com.app.chatRoom.adapter.TreasureHistoryAdapter;
import com.app.chatRoom.presenter.TreasureHistoryPresenter;
import com.app.chatRoom.view.TreasurePrizeView;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.TreasureBoxPrizeHistoriesB;
import com.app.presenter.BasePresenter2;
import com.app.utils.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class TreasureHistoryFragment extends CommonFragment implements TreasurePrizeView {


    /**
     * The default is replaced by the "type" argument in initEvents, which requires the arguments
     * bundle to be set.
     */
    String type = "time";
    private PullToRefreshListView listView;
    private TreasureHistoryPresenter presenter;
    private TreasureHistoryAdapter adapter;
    private View emptyView;
    boolean isRefreshing;

    @Nullable
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the same lazily created instance that the refresh listener reaches through
        // getPresenter.
        return getPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_treasure_history;
    }

    @Override
    public void initEvents() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.plv_treasure_history);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        type = getArguments().getString("type");
        emptyView = rootView.findViewById(R.id.tv_no_history);
    }

    @Override
    public void initView() {
        listView.setOnRefreshListener(new TreasureHistoryRefreshListener(this));
    }

    protected TreasureHistoryPresenter getPresenter() {
        if (CommonUtils.isNull(presenter)) {
            presenter = new TreasureHistoryPresenter(this);
        }
        return presenter;
    }
    @Override
    protected void onPostInit() {
        // On the initial load isRefreshing is still false, but the adapter is null, so the first
        // result still takes the new-adapter branch.
        loadData();
    }

    protected void loadData() {
        presenter.reloadHistory(type);
    }

    @Override
    public void requestDataFinish() {
        listView.onRefreshComplete();
        dismissProgressDialog();
    }

    @Override
    public void showPrizeHistory(List<TreasureBoxPrizeHistoriesB> prizes) {
        if (CommonUtils.isNull(adapter)) {
            adapter = new TreasureHistoryAdapter(getContext(), prizes);
            listView.setAdapter(adapter);
            if (CommonUtils.isListEmpty(prizes)) {
                showView(emptyView);
            } else {
                hideView(emptyView);
            }
        } else {
            // Set by a pull-down: the whole list and the empty view are rebuilt from this result.
            if (isRefreshing) {
                adapter = new TreasureHistoryAdapter(getContext(), prizes);
                listView.setAdapter(adapter);
                if (CommonUtils.isListEmpty(prizes)) {
                    showView(emptyView);
                } else {
                    hideView(emptyView);
                }
            } else {
                // Appended pages do not update the empty view.
                adapter.addPrizes(prizes);
            }
        }
    }
}
