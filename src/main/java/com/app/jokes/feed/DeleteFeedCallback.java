/*
 * Handles the reply to a feed deletion started by FeedsPresenter.deleteFeed and passes the list
 * position captured at request time to showCommentCount.
 */
package com.app.jokes.feed;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.jokes.protocol.SimpleResultP;

class DeleteFeedCallback extends DataCallback {
    /**
     * List index given to deleteFeed; fixed per request because deleteFeed builds a new callback
     * for each delete.
     */
    final int position;
    final FeedsPresenter presenter;

    DeleteFeedCallback(FeedsPresenter presenter, int position) {
        super();
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((SimpleResultP) result);
    }

    public void handleResult(SimpleResultP result) {
        // All three checks must pass; a non-empty error_reason on a successful reply is still
        // shown through requestDataFail before showCommentCount runs.
        if ((presenter.checkCallbackData(result, false)) && (result != null) && (result.isErrorNone())) {
            if (!TextUtils.isEmpty(result.getError_reason())) {
                presenter.view.requestDataFail(result.getError_reason());
            }
            presenter.view.showCommentCount(position);
        }
    }
}
