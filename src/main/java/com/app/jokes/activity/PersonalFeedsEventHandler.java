/*
 * Feed list adapter for the personal feeds screen that sends each row event back to the activity.
 * Actions and deletions go to its presenter, image and feed taps go to its feed manager, and
 * message taps open a topic through the FeedNavigator singleton. Each method overrides a
 * FeedAdapter callback and only forwards the event.
 */
package com.app.jokes.activity;

import android.content.Context;
import android.widget.ListView;

import com.app.imagePicker.bean.ImageItem;
import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.feeds.FeedNavigator;
import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;
import com.app.utils.CommonUtils;

import java.util.ArrayList;

class PersonalFeedsEventHandler extends FeedAdapter {
	final PersonalFeedsActivity activity;
	PersonalFeedsEventHandler(PersonalFeedsActivity activity,Context context, FeedsPresenter paging, ListView listView){
		super(context, paging, listView);
		this.activity = activity;
	}

	@Override
	public void onActionRequested(String action, String id) {
		activity.presenter.handleAction(activity, action, id);
	}

	@Override
	public void onImagesClicked(ArrayList<ImageItem> images, int clickPos) {
		activity.feedManager.openImagePreview(images, clickPos);
	}

	@Override
	public void onFeedClicked(FeedsB feed) {
		// A feed that CommonUtils.isNull rejects opens no detail screen.
		if(!CommonUtils.isNull(feed)) {
			activity.feedManager.openFeedDetail(feed);
		}
	}

	@Override
	public void onMessageClicked(MessageForm msg) {
		FeedNavigator.getInstance().openTopic(msg);
	}

	@Override
	public void onDeleteFeed(String feedId, int position) {
		activity.presenter.deleteFeed(feedId, position);
	}
}
