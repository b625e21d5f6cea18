/*
 * Handles one page of feed messages for FeedMessagesPresenter: a non-empty page becomes the
 * presenter's feedMessages cursor and is shown, an empty page is shown only to clear the list, and
 * an error reason goes to requestDataFail.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.FeedsMessageP;

class FeedMessagesCallback extends DataCallback {

    final FeedMessagesPresenter presenter;

    FeedMessagesCallback(FeedMessagesPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((FeedsMessageP) result);
    }

    public void handleResult(FeedsMessageP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                if ((result.getFeed_messages() != null) && (result.getFeed_messages().size() > 0)) {
                    // Only non-empty pages replace the cursor, so loadMoreFeedMessages keeps
                    // paging from the last page that had data.
                    presenter.feedMessages = result;
                    presenter.view.showMessages(result);
                } else {
                    // An empty reply to a refresh empties the list; hideLoading then shows the empty view.
                    if (result.getFeed_messages() != null) {
                        presenter.view.showMessages(result);
                    }
                    presenter.view.hideLoading();
                }
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
        // Called after every reply, including ones checkCallbackData rejects.
        presenter.view.requestDataFinish();
    }

}
