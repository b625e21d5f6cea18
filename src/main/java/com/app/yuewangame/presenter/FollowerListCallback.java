/*
 * Handles a follower-list page for FollowerListPresenter. It ends loading first, then on success
 * stores the page for loadMore and shows it.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.FollowerP;

/**
 * 关注者列表回调
 */

class FollowerListCallback extends DataCallback<FollowerP> {

    private final FollowerListPresenter presenter;

    FollowerListCallback(FollowerListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(FollowerP result) {
        handleFollowers(result);
    }

    public void handleFollowers(FollowerP result) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(result, false)) {
            //结果正常回调
            if (result.isErrorNone()) {
                // Kept so that loadMore compares this page's current_page with total_page. Error
                // replies show nothing here.
                presenter.follower = result;
                presenter.view.showFollower(result);

            }
        }
    }
}
