/*
 * Drives a feed screen in one of two modes, "main" for the feed list and "comment" for one feed's
 * comments, through the shared FeedService instance. load and loadMore choose the list by mode;
 * the per-request callbacks write pages back into feedsPage and commentPage, which later loadMore
 * calls send as the paging cursor. It also issues one-off actions on a feed (follow, like, block,
 * report, delete, reply) whose results reach the FeedView.
 */
package com.app.jokes.feed;

import android.content.Context;
import android.os.Handler;

import com.app.activity.YWBaseActivity;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.protocol.FeedCommentP;
import com.app.jokes.protocol.FeedsP;
import com.app.jokes.protocol.SimpleResultP;
import com.app.jokes.protocol.model.FeedCommentB;
import com.app.jokes.protocol.model.FeedsB;
import com.app.jokes.protocol.model.FeedsNamesValue;
import com.app.jokes.view.FeedView;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class FeedsPresenter extends BasePresenter2 {

    FeedView view;
    FeedsP feedsPage;
    FeedCommentP commentPage;
    /**
     * Any value other than "main" or "comment" makes load and loadMore do nothing.
     */
    private String mode = "";//main, comment
    /**
     * Filter values (user_id, type, feed_topic_id) sent with every feed list request; set them
     * before load.
     */
    private FeedsNamesValue feedsParams;
    /**
     * Feed whose comments loadComments and loadMoreComments fetch; set it with setFeedId before
     * loading in comment mode.
     */
    private String feedId = "";
    private UserDetailP currentUser;
    private FeedService dataManager;
    private DataCallback<FeedsP> feedsCallback;
    private DataCallback<FeedCommentP> commentCallback;
    private DataCallback<FeedsB> feedCallback;
    private DataCallback<FeedCommentB> replyCallback;
    private DataCallback<SimpleResultP> simpleCallback;
    private Handler endHandler = new FeedsEndHandler(this);
    /**
     * Set and read only through setLoaded and isLoaded; nothing else in this class changes it.
     */
    private boolean loaded = false;

    public FeedsPresenter(FeedView view) {
        this.view = view;
        dataManager = FeedService.getInstance2();
        // Start as empty pages rather than null, so the first load-more compares their page counts
        // instead of skipping the check.
        feedsPage = new FeedsP();
        commentPage = new FeedCommentP();
        feedsParams = new FeedsNamesValue();
        // The signed-in user is read once here; getCurrentUser returns what was read at
        // construction.
        currentUser = ApiController.getInstance().getUserDetail();
    }

    public void setMode(String m) {
        mode = m;
    }

    public UserDetailP getCurrentUser() {
        return currentUser;
    }

    public void setUserId(int id) {
        feedsParams.user_id = id;
    }

    public void setType(String type) {
        feedsParams.type = type;
    }

    public String getType() {
        return feedsParams.type;
    }

    public void setFeedTopicId(String feed_topic_id) {
        this.feedsParams.feed_topic_id = feed_topic_id;
    }

    public void setFeedId(String id) {
        feedId = id;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean is) {
        loaded = is;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void load() {
        if (mode.equals("main")) {
            loadFeeds();
        } else if (mode.equals("comment")) {
            loadComments();
        }
    }

    void loadFeeds() {
        // A fresh callback per load; loadMoreFeeds reuses it, so load must come before loadMore in
        // main mode.
        initFeedsCallback();
        // Sends null where loadMoreFeeds sends feedsPage as the cursor.
        dataManager.fetchFeeds(feedsParams, null, feedsCallback);
    }

    void loadMoreFeeds() {
        // Example: feedsPage at page 2 of 2 posts message 0 to FeedsEndHandler, which only ends
        // the loading state.
        if ((feedsPage != null) && (feedsPage.getCurrent_page() >= feedsPage.getTotal_page())) {
            endHandler.sendEmptyMessage(0);
        } else {
            dataManager.fetchFeeds(feedsParams, feedsPage, feedsCallback);
        }
    }

    private void initFeedsCallback() {
        feedsCallback = new FeedsListCallback(this);
    }

    public void loadMore() {
        if (mode.equals("main")) {
            loadMoreFeeds();
        } else if (mode.equals("comment")) {
            loadMoreComments();
        }
    }

    public void followUser(String feedId) {
        // Integer.valueOf throws NumberFormatException when feedId is not a decimal integer.
        dataManager.fetchGeneralByNameAndCode("feed", Integer.valueOf(feedId).intValue(), new GeneralResultCallback(this));
    }

    //点赞
    public void praiseFeed(boolean cancel, String id) {
        dataManager.likeFeed(cancel, id, new SimpleResultCallback(this));
    }

    public void blockFeed(boolean cancel, String id) {
        // Passes a plain DataCallback, so no code in this class sees the reply.
        dataManager.dislikeFeed(cancel, id, new DataCallback<SimpleResultP>());
    }

    public void loadFeedDetail(String feedId) {
        initFeedCallback();
        dataManager.fetchFeedDetail(feedId, feedCallback);
    }

    private void initFeedCallback() {
        feedCallback = new FeedCallback(this);
    }

    public void loadComments() {
        initCommentCallback();
        // Uses feedId from setFeedId, not a parameter.
        dataManager.fetchComments(feedId, null, commentCallback);
    }

    private void initCommentCallback() {
        commentCallback = new FeedCommentCallback(this);
    }

    public void loadMoreComments() {
        // Same end check as loadMoreFeeds, against commentPage.
        if ((commentPage != null) && (commentPage.getCurrent_page() >= commentPage.getTotal_page())) {
            endHandler.sendEmptyMessage(0);
        } else {
            dataManager.fetchComments(feedId, commentPage, commentCallback);
        }
    }

    public void replyComment(String feedId, String content) {
        initReplyCallback();
        // Sent with postPushToken; FeedReplyCallback shows the returned comment.
        dataManager.postPushToken(feedId, content, replyCallback);
    }

    private void initReplyCallback() {
        replyCallback = new FeedReplyCallback(this);
    }

    /**
     * "followUser" follows and "likeUser" likes, calling openFlower first when ctx is a
     * YWBaseActivity; any other action string blocks the feed with cancel false. action must not
     * be null.
     */
    public void handleAction(Context ctx, String action, String id) {
        if (action.equals("followUser")) {
            followUser(id);
        } else if (action.equals("likeUser")) {
            if (ctx instanceof YWBaseActivity) {
                ((YWBaseActivity) ctx).openFlower();
            }
            praiseFeed(false, id);
        } else {
            blockFeed(false, id);
        }
    }

    public void deleteFeed(String feedId, int position) {
        // Each delete gets its own callback holding its row position, replacing simpleCallback.
        initDeleteCallback(position);
        dataManager.deleteFeed(feedId, simpleCallback);
    }

    private void initDeleteCallback(int position) {
        simpleCallback = new DeleteFeedCallback(this, position);
    }

    public void reportFeed(String id) {
        // Reported through likeComment; ReportCallback shows any error reason.
        dataManager.likeComment(id, new ReportCallback(this));
    }

    @Override
    public void onDestroy() {
        // Cancels the comment adapter's countdown timer only when both the adapter and the timer
        // exist.
        if ((view.getCommentAdapter() != null) && (view.getCommentAdapter().getCountDownTimer() != null)) {
            view.getCommentAdapter().getCountDownTimer().cancel();
        }
    }

    public void setLoading(boolean loading) {
        // Only forwards to the view; no loading flag is kept here.
        view.setRefreshing(loading);
    }
}
