/*
 * Receives the comment returned for FeedsPresenter.replyComment and hands it to the view.
 */
package com.app.jokes.feed;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.model.FeedCommentB;

class FeedReplyCallback extends DataCallback {
    final FeedsPresenter presenter;

    FeedReplyCallback(FeedsPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object resultComment) {
        handleResult((FeedCommentB) resultComment);
    }

    public void handleResult(FeedCommentB resultComment) {
        // The comment is shown even when it carries an error reason; a non-empty reason is then
        // shown as a toast as well.
        if (resultComment != null) {
            presenter.view.showComment(resultComment);
            if (!TextUtils.isEmpty(resultComment.getError_reason())) {
                presenter.view.showToast(resultComment.getError_reason());
            }
        }
    }

}
