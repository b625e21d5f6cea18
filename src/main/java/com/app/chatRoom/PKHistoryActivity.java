/*
 * Lists PK records in a pull-to-refresh list, and shows an empty-text view instead when a response
 * has no records. The presenter is created lazily in getPresenter. initViews hands it to the
 * adapter, and the adapter's beginRefresh starts the first load. Results arrive in showPkHistory,
 * which always ends the pull through requestDataFinish.
 */
package com.app.chatRoom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.activity.YWBaseActivity;
import com.app.chatRoom.adapter.PkRecordAdapter;
import com.app.chatRoom.presenter.PkHistoryPresenter;
import com.app.chatRoom.view.PkHistoryView;
import com.app.chatroomwidget.R;
import com.app.model.protocol.PkHistoryP;
import com.app.presenter.BasePresenter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PKHistoryActivity extends YWBaseActivity implements PkHistoryView {
	private PullToRefreshListView listView;
	private TextView emptyView;

	private PkHistoryPresenter pkHistoryPresenter;
	PkRecordAdapter adapter;

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		// Views are looked up in initViews, after the layout has been set and the base class has
		// run.
		setContentView(R.layout.activity_pkhistory);
		super.onCreateContent(savedInstanceState);
		initViews();
	}

	@Override
	protected BasePresenter2 getPresenter() {
		if (null == pkHistoryPresenter) {
			pkHistoryPresenter = new PkHistoryPresenter(this);
		}
		return pkHistoryPresenter;
	}

	private void initViews() {

		setTitle("PK记录");

		emptyView = (TextView)findViewById(R.id.txt_null_history);
		listView = (PullToRefreshListView) findViewById(R.id.lst_view_pk);
		// pkHistoryPresenter is non-null here only if getPresenter has already been called.
		adapter = new PkRecordAdapter(this, pkHistoryPresenter, listView.getRefreshableView());

		// BOTH enables pulling down and pulling up on the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);

		setLeftPic(R.drawable.icon_back_finish, new PkHistoryBackClickListener(this));
		listView.setOnRefreshListener(new PkHistoryRefreshListener(this));

		adapter.beginRefresh();

	}

	@Override
	public void showPkHistory(PkHistoryP pkHistoryP) {
		// A response with no records hides the list but leaves the adapter's earlier records in
		// place.
		if (pkHistoryP.getPk_histories().size() > 0) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			adapter.setRecords(pkHistoryP.getPk_histories());
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// Called in both branches, so the pull indicator stops on empty results too.
		requestDataFinish();
	}

	@Override
	public void requestDataFinish() {
		super.requestDataFinish();
		listView.onRefreshComplete();
	}

	@Override
	public void requestDataFail(String error) {
		// An empty or null error shows nothing, and this method does not end the pull indicator.
		if (!TextUtils.isEmpty(error))
			showToast(error);
	}

}
