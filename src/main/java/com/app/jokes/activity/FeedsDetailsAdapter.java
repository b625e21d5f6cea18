/*
 * Binds one feed on the details screen to a FeedItemView and routes its callbacks. Action requests
 * go to the owning activity's presenter. Topic and image taps go straight to the FeedNavigator
 * singleton.
 */
package com.app.jokes.activity;

import android.content.Context;
import android.view.View;

import com.app.imagePicker.bean.ImageItem;
import com.app.jokes.feeds.FeedNavigator;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.widgets.FeedItemView;

import java.util.ArrayList;

class FeedsDetailsAdapter extends FeedItemView {
    final FeedsDetailsActivity activity;

    FeedsDetailsAdapter(FeedsDetailsActivity feedsDetailsActivity, Context context, View view, FeedsB feedsB) {
        super(context, view, feedsB);
        this.activity = feedsDetailsActivity;
    }

    @Override
    protected void onActionRequest(String event, String key) {
        // The activity itself is passed along so the presenter can act on this screen for the
        // given event and key.
        activity.presenter.handleAction(activity, event, key);
    }

    @Override
    protected void onTopicClick(MessageForm form) {
        FeedNavigator.getInstance().openTopic(form);
    }

    @Override
    protected void onImagesClick(ArrayList<ImageItem> imageItems, int position) {
        FeedNavigator.getInstance().openImagePreview(imageItems, position);
    }
}
