/*
 * Delivers the feed detail fetched by FeedsPresenter.loadFeedDetail to the feed view.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.model.FeedsB;

class FeedCallback extends DataCallback {

    final FeedsPresenter presenter;

    FeedCallback(FeedsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object resultFeed) {
        handleResult((FeedsB) resultFeed);
    }

    public void handleResult(FeedsB resultFeed) {
        // A null reply is dropped; no checkCallbackData call or finish signal is made here.
        if (resultFeed != null) {
            presenter.view.showFeed(resultFeed);
        }
    }
}
