/*
 * Stores a follower page on FollowPresenter and shows it. Error replies with a non-empty reason
 * are reported, and loading ends on every path.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.FollowerP;

/**
 * 关注数据回调
 */
class FollowCallback extends DataCallback<FollowerP> {
    private final FollowPresenter presenter;

    FollowCallback(FollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(FollowerP follower) {
        handleFollower(follower);
    }

    public void handleFollower(FollowerP follower) {
        //检测是否为正常回调
        if (presenter.checkCallbackData(follower, false)) {
            if (follower.isErrorNone()) {
                //结果正常回调
                presenter.setFollower(follower);
                presenter.view.showFollower(follower);
            }else {
                if (!TextUtils.isEmpty(follower.getError_reason())) {
                    presenter.view.requestDataFail(follower.getError_reason());
                }
            }
        }
        presenter.view.requestDataFinish();
    }
}
