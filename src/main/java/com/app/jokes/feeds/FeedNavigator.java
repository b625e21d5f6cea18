package com.app.jokes.feeds;

import android.content.Intent;

import com.app.controller.ControllerHub2;
import com.app.controller.api.BaseWebController;
import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.ui.ImagePreviewYLActivity;
import com.app.jokes.activity.FeedsDetailsActivity;
import com.app.jokes.activity.ShareInfoActivity;
import com.app.jokes.activity.TopicMainActivity;
import com.app.jokes.activity.WriteJokesActivity;
import com.app.jokes.protocol.MessageForm;
import com.app.jokes.protocol.model.FeedsB;
import com.app.model.RuntimeData;

import java.util.ArrayList;

/**
 * Centralized navigation for feed-related screens.
 */
public class FeedNavigator {
    
    public static FeedNavigator instance;
    
    /**
     * Created on the first call and reused by every later call.
     */
    public static FeedNavigator getInstance() {
        if (instance == null) {
            instance = new FeedNavigator();
        }
        return instance;
    }
    
    /**
     * Gets the BaseWebController for navigation.
     */
    public BaseWebController getRouter() {
        return ControllerHub2.getEventDispatcher();
    }
    
    /**
     * Opens the feed details screen.
     *
     * @param feedsData The feed data to display
     */
    public void openFeedDetail(FeedsB feedsData) {
        // A null feed opens nothing.
        if (feedsData != null) {
            MessageForm form = new MessageForm();
            // The form carries the id and the whole feed object, so the details screen gets both.
            form.setFeedId(feedsData.getId());
            form.getList().add(feedsData);
            // The top flag is set only when true. Otherwise the form keeps whatever default
            // MessageForm gives it.
            if (feedsData.isTop()) {
                form.setTop(feedsData.isTop());
            }
            getRouter().goTo(FeedsDetailsActivity.class, form);
        }
    }
    
    /**
     * Opens the image preview screen.
     *
     * @param imageList List of images to preview
     * @param position Starting position
     */
    public void openImagePreview(ArrayList<ImageItem> imageList, int position) {
        // The extra keys must match the ones ImagePreviewYLActivity reads. position is the index
        // into imageList that is shown first.
        Intent intent = new Intent(RuntimeData.getInstance().getCurrentActivity(), ImagePreviewYLActivity.class);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_image_items", imageList);
        // Started from the current activity, so that activity must be non-null when this runs.
        RuntimeData.getInstance().getCurrentActivity().startActivity(intent);
    }
    
    /**
     * Opens the topic screen.
     *
     * @param mf MessageForm passed to the topic screen
     */
    public void openTopic(MessageForm mf) {
        getRouter().goTo(TopicMainActivity.class, mf);
    }
    
    /**
     * Opens the write jokes screen.
     *
     * @param mf MessageForm passed to the write screen
     */
    public void openWriteJokes(MessageForm mf) {
        getRouter().goTo(WriteJokesActivity.class, mf);
    }
    
    /**
     * Opens the share info screen.
     *
     * @param messageForm MessageForm passed to the share screen
     */
    public void openShare(MessageForm messageForm) {
        getRouter().goTo(ShareInfoActivity.class, messageForm);
    }
}
