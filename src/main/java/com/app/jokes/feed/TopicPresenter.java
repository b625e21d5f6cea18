/*
 * Runs two paged topic lists through FeedService: the full list (refresh, loadMore) with topicPage
 * and TopicListCallback, and a keyword search (refreshSearch, loadMoreSearch) with searchPage and
 * TopicSearchCallback. Each refresh builds the callback that the matching load-more reuses, so
 * refresh must come first; a page already at its total posts a message to TopicEndHandler instead
 * of fetching.
 */
package com.app.jokes.feed;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.protocol.TopicInfoP;
import com.app.jokes.view.TopicListView;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class TopicPresenter extends BasePresenter2 {

    TopicListView view;
    private FeedService dataManager;
    TopicInfoP topicPage;
    TopicInfoP searchPage;
    private DataCallback<TopicInfoP> refreshCallback;
    private DataCallback<TopicInfoP> loadMoreCallback;
    /**
     * Search term set with setKeyword before refreshSearch; the full list always sends an empty
     * term.
     */
    private String keyword = "";
    private Handler endHandler = new TopicEndHandler(this);

    public TopicPresenter(TopicListView view) {
        this.view = view;
        dataManager = FeedService.getInstance2();
        topicPage = new TopicInfoP();
        searchPage = new TopicInfoP();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadTopics(TopicInfoP p) {
        // Both branches send p as given: null from refresh, topicPage from loadMore.
        if (p == null) {
            dataManager.fetchTopics(null, "", refreshCallback);
        } else {
            dataManager.fetchTopics(p, "", refreshCallback);
        }
    }

    private void initTopicCallback() {
        refreshCallback = new TopicListCallback(this);
        view.requestDataFinish();
    }

    public void refresh() {
        initTopicCallback();
        loadTopics(null);
    }

    public void loadMore() {
        // Example: topicPage at page 4 of 4 ends loading without a request.
        if ((topicPage != null) && (topicPage.getCurrent_page() >= topicPage.getTotal_page())) {
            endHandler.sendEmptyMessage(0);
        } else {
            loadTopics(topicPage);
        }
    }

    public void refreshSearch() {
        initSearchCallback();
        // The search callback field loadMoreCallback serves both refreshSearch and loadMoreSearch.
        dataManager.fetchTopics(null, keyword, loadMoreCallback);
    }

    public void loadMoreSearch() {
        if ((searchPage != null) && (searchPage.getCurrent_page() >= searchPage.getTotal_page())) {
            endHandler.sendEmptyMessage(0);
        } else {
            dataManager.fetchTopics(searchPage, keyword, loadMoreCallback);
        }
    }

    private void initSearchCallback() {
        loadMoreCallback = new TopicSearchCallback(this);
        view.requestDataFinish();
    }
}
