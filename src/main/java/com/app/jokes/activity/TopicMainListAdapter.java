/*
 * Fills in FeedAdapter's callbacks for the topic main screen's feed list. Action requests go to
 * the activity's presenter, image taps open a preview, and feed taps open the feed detail. Message
 * taps and delete requests are left empty.
 */
package com.app.jokes.activity;

import android.content.Context;
import android.widget.ListView;

import com.app.imagePicker.bean.ImageItem;
import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.feeds.FeedNavigator;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;
import com.app.utils.CommonUtils;

import java.util.ArrayList;

class TopicMainListAdapter extends FeedAdapter {
    final TopicMainActivity activity;

    TopicMainListAdapter(TopicMainActivity topicMainActivity, Context context, FeedsPresenter feedsPresenter, ListView contentList) {
        super(context, feedsPresenter, contentList);
        this.activity = topicMainActivity;
    }

    @Override
    public void onActionRequested(String event, String key) {
        // The activity is handed over so the presenter acts on this screen for the given event and
        // key.
        activity.presenter.handleAction(activity, event, key);
    }

    /**
     * This is left empty, so message taps in this list have no effect.
     */
    @Override
    public void onMessageClicked(MessageForm form) {

    }

    @Override
    public void onImagesClicked(ArrayList<ImageItem> imageItem, int position) {
        FeedNavigator.getInstance().openImagePreview(imageItem, position);
    }

    @Override
    public void onFeedClicked(FeedsB feed) {
        // The detail screen opens only when CommonUtils.isNull does not report the feed.
        if (!CommonUtils.isNull(feed))
            FeedNavigator.getInstance().openFeedDetail(feed);
    }

    @Override
    public void onDeleteFeed(String feedId, int position) {

    }
}
