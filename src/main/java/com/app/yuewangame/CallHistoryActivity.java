/*
 * Shows the call history in a pull-to-refresh list that can refresh from both ends. The presenter
 * is created lazily by providePresenter, and getPresenter returns it to the base class. The
 * adapter starts the first load. Results come back through showCallHistories, which passes them to
 * the adapter and stops the refresh indicator.
 */
package com.app.yuewangame;

import android.os.Bundle;

import com.app.activity.YWBaseActivity;
import com.app.model.protocol.bean.CallHistoriesP;
import com.app.presenter.BasePresenter2;
import com.app.yuewangame.adapter.CallHistoryAdapter;
import com.app.yuewangame.callback.CallHistoryView;
import com.app.yuewangame.presenter.CallHistoryPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 通话记录列表页面
 */
public class CallHistoryActivity extends YWBaseActivity implements CallHistoryView {
    CallHistoryAdapter adapter;

    private PullToRefreshListView listView;

    private CallHistoryPresenter presenter;

    @Override
    protected BasePresenter2 getPresenter() {
        return providePresenter();
    }

    /**
     * Creates the presenter on first call and returns the same instance afterwards.
     */
    protected CallHistoryPresenter providePresenter() {
        if (presenter == null) {
            presenter = new CallHistoryPresenter(this);
        }
        return presenter;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_call_history);
        super.onCreateContent(savedInstanceState);
        MobclickAgent.onEvent(this, "phone_list");
        setTitle("通话记录");

        setLeftPic(R.drawable.icon_back_black, new CallHistoryCloseListener(this));

        listView = (PullToRefreshListView) findViewById(R.id.listview_call_history);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Receives the presenter field directly, which is non-null here only if getPresenter was
        // already called during super.onCreateContent.
        adapter = new CallHistoryAdapter(this, presenter, listView.getRefreshableView());
        listView.setAdapter(adapter);


        // Triggers the initial load as soon as the list is set up.
        adapter.beginRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onEvent(this, "phone_list");
    }

    @Override
    protected void addViewAction() {
        // listView must already be assigned when this runs, since it is only found in
        // onCreateContent.
        listView.setOnRefreshListener(new CallHistoryRefreshListener(this));
    }

    @Override
    public void requestDataFinish() {
        super.requestDataFinish();
        // The refresh indicator is also stopped here, so it ends even when a request finishes
        // without delivering histories.
        listView.onRefreshComplete();
    }

    @Override
    public void showCallHistories(CallHistoriesP p) {
        adapter.setData(p);

        listView.onRefreshComplete();
    }
}
