/*
 * Loads the paged feed message list and clears unread messages through the shared FeedService
 * instance, with results reaching the view through callback objects. refreshFeedMessages must run
 * before loadMoreFeedMessages, since it creates the callback that later calls reuse; the loading
 * flag records whether the latest request was a refresh.
 */
package com.app.jokes.feed;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.protocol.FeedsMessageP;
import com.app.jokes.view.FeedsMessageView;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class FeedMessagesPresenter extends BasePresenter2 {

    FeedsMessageView view;
    FeedsMessageP feedMessages;
    private DataCallback<FeedsMessageP> feedMessagesCallback;
    private FeedService dataManager;
    private Handler endHandler = new FeedMessagesEndHandler(this);
    private boolean loading = false;

    public FeedMessagesPresenter(FeedsMessageView view) {
        this.view = view;
        dataManager = FeedService.getInstance2();
    }

    public boolean isLoading() {
        return loading;
    }

    //request feed messages api.
    public void refreshFeedMessages() {
        loading = true;
        initFeedMessagesCallback();
        // Passes null where loadMoreFeedMessages passes the last stored page.
        dataManager.fetchMessages(null, feedMessagesCallback);
    }

    public void loadMoreFeedMessages() {
        // Set before the end check, so isLoading reports false even when no request follows.
        loading = false;
        // Example: current_page 3 with total_page 3 posts message 0 to hide loading instead of
        // fetching; with no page stored yet feedMessages is null and the fetch goes ahead.
        if ((feedMessages != null) && (feedMessages.getCurrent_page() >= feedMessages.getTotal_page())) {
            endHandler.sendEmptyMessage(0);
        } else {
            dataManager.fetchMessages(feedMessages, feedMessagesCallback);
        }
    }

    private void initFeedMessagesCallback() {
        feedMessagesCallback = new FeedMessagesCallback(this);
    }

    //clear unread feed messages api.
    public void clearUnread() {
        dataManager.clearMessages(new ClearMessagesCallback(this));
    }

    @Override
    public BaseView getView() {
        return view;
    }
}
