/*
 * Stores an accepted search page as TopicPresenter.searchPage and shows it, replacing the list for
 * page 1 or an empty result and appending for later pages.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.TopicInfoP;

class TopicSearchCallback extends DataCallback {
    final TopicPresenter presenter;

    TopicSearchCallback(TopicPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((TopicInfoP) result);
    }

    public void handleResult(TopicInfoP result) {
        if ((presenter.checkCallbackData(result, false)) && (result.isErrorNone())) {
            // searchPage is updated even when there are zero entries. showTopicInfo then clears
            // the earlier results.
            presenter.searchPage = result;
            // Example: total_entries 0 goes to showTopicInfo whatever the page number; 30 entries
            // on current_page 2 go to showMoreTopicInfo.
            if (result.getTotal_entries() > 0) {
                if (presenter.searchPage.getCurrent_page() == 1) {
                    presenter.view.showTopicInfo(result);
                } else {
                    presenter.view.showMoreTopicInfo(result);
                }
            } else {
                presenter.view.showTopicInfo(result);
            }
        }
    }
}
