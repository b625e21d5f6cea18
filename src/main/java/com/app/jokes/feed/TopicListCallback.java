/*
 * Stores an accepted topic page as TopicPresenter.topicPage and displays it.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.TopicInfoP;

class TopicListCallback extends DataCallback {
    final TopicPresenter presenter;

    TopicListCallback(TopicPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((TopicInfoP) result);
    }

    public void handleResult(TopicInfoP result) {
        if ((presenter.checkCallbackData(result, false)) && (result.isErrorNone())) {
            presenter.topicPage = result;
            // Page 1 replaces the shown topics and later pages are appended; a load-more reply
            // with current_page 2 goes to appendTopics.
            if (presenter.topicPage.getCurrent_page() == 1) {
                presenter.view.showTopics(result.getFeed_topics());
            } else {
                presenter.view.appendTopics(result.getFeed_topics());
            }
        }
    }
}
