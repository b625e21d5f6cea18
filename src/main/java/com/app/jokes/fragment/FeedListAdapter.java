/*
 * FeedAdapter used by NewLatestFragment that turns row events into presenter actions or into
 * navigation through FeedNavigator.
 */
package com.app.jokes.fragment;

import android.content.Context;
import android.widget.ListView;

import com.app.imagePicker.bean.ImageItem;
import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.feed.FeedsPresenter;
import com.app.jokes.feeds.FeedNavigator;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;

import java.util.ArrayList;

class FeedListAdapter extends FeedAdapter {
    final NewLatestFragment fragment;

    FeedListAdapter(NewLatestFragment newLatestFragment, Context context, FeedsPresenter feedsPresenter, ListView listView) {
        super(context, feedsPresenter, listView);
        this.fragment = newLatestFragment;
    }

    /**
     * Actions go to the fragment's presenter with its context. That context is cleared in onDetach
     * and refilled in onAttach or initViews.
     */
    @Override
    public void onActionRequested(String action, String id) {
        fragment.presenter.handleAction(fragment.context, action, id);
    }

    /**
     * Opens the preview at the tapped image's position within the list.
     */
    @Override
    public void onImagesClicked(ArrayList<ImageItem> images, int position) {
        FeedNavigator.getInstance().openImagePreview(images, position);
    }

    /**
     * A null feed opens nothing.
     */
    @Override
    public void onFeedClicked(FeedsB feedsB) {
        if (feedsB != null) {
            FeedNavigator.getInstance().openFeedDetail(feedsB);
        }
    }

    @Override
    public void onMessageClicked(MessageForm messageForm) {
        FeedNavigator.getInstance().openTopic(messageForm);
    }

    /**
     * Deletion requests are accepted but nothing happens; the list stays as it is.
     */
    @Override
    public void onDeleteFeed(String feedId, int position) {
    }
}
