/*
 * Receives one page of comments for the current feed, stores it as the presenter's commentPage and
 * shows it.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.FeedCommentP;

class FeedCommentCallback extends DataCallback {
    final FeedsPresenter presenter;

    FeedCommentCallback(FeedsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object resultComments) {
        handleResult((FeedCommentP) resultComments);
    }

    public void handleResult(FeedCommentP resultComments) {
        if ((presenter.checkCallbackData(resultComments, false)) && (resultComments != null) &&
            (resultComments.isErrorNone())) {
            // commentPage is the paging cursor that FeedsPresenter.loadMoreComments sends back and
            // checks against total_page.
            presenter.commentPage = resultComments;
            presenter.view.showComments(resultComments);
        }
        // Runs for every reply, failed or not, so the view's loading state ends in each case.
        presenter.view.requestDataFinish();
    }

}
