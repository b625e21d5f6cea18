/*
 * Loads topic pages through FeedService into a TopicPickerView. loadFirstPage creates the
 * TopicDataCallback, which stores each successful result in topicInfo. loadNextPage passes that
 * topicInfo to the next fetch, or posts to MoreDataHandler once the current page has reached the
 * total page.
 */
package com.app.jokes.feed;

import android.content.Intent;
import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.protocol.TopicInfoP;
import com.app.jokes.view.TopicPickerView;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class TopicListPresenter extends BasePresenter2 {
	TopicPickerView view;
	private FeedService dataManager;
	private Handler handler;
	private DataCallback<TopicInfoP> callback;
	TopicInfoP topicInfo;

	@Override
	public BaseView getView() {
		return view;
	}

	public TopicListPresenter(TopicPickerView view) {
		handler = new MoreDataHandler(this);
		this.view = view;
		dataManager = FeedService.getInstance2();
		topicInfo = new TopicInfoP();
	}

	public void loadFirstPage() {
		initCallback();
		// A null page state requests the first page; the callback set here also serves every later
		// page, so this must run before loadNextPage.
		dataManager.fetchTopics(null, "",callback);
	}

	private void initCallback() {
		callback = new TopicDataCallback(this);
	}

	public void loadNextPage() {
		if (topicInfo!=null&&topicInfo.getCurrent_page() >= topicInfo.getTotal_page()) {
			handler.sendEmptyMessage(0);
		} else {
			dataManager.fetchTopics(topicInfo, "",callback);
		}
	}

	public void handleIntent(Intent intent) {
		view.returnResult(intent);
	}
	
}
