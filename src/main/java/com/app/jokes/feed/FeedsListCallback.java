/*
 * Handles one page of the feed list: a non-empty page becomes FeedsPresenter.feedsPage and, on the
 * first page, pinned top feeds are merged in front before the page is shown.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.FeedsP;
import com.app.jokes.protocol.model.FeedsB;

import java.util.List;

class FeedsListCallback extends DataCallback {
    final FeedsPresenter presenter;

    FeedsListCallback(FeedsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((FeedsP) result);
    }

    public void handleResult(FeedsP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                if ((result.getFeeds() != null) && (result.getFeeds().size() > 0)) {
                    presenter.feedsPage = result;
                    // Only page 1 gets the top feeds.
                    if ((result.getCurrent_page() == 1) && (result.getTop_feeds() != null) &&
                        (result.getTop_feeds().size() > 0)) {
                        List<FeedsB> mTopFeeds = result.getTop_feeds();
                        for (int i = 0; i < mTopFeeds.size(); i++) {
                            mTopFeeds.get(i).setTop(true);
                            // Example: top feeds [T1, T2] and feeds [A, B] give [T1, T2, A, B],
                            // each top feed flagged by setTop(true); the insert changes the
                            // reply's own list, which feedsPage also holds.
                            result.getFeeds().add(i, mTopFeeds.get(i));
                        }
                    }

                    presenter.view.showFeeds(result);
                } else {
                    // An empty page leaves feedsPage unchanged and only hides loading.
                    presenter.view.hideLoading();
                }
            }
            // Runs for any accepted reply, error replies included, but not for ones
            // checkCallbackData rejects.
            presenter.view.requestDataFinish();
        }
    }
}
