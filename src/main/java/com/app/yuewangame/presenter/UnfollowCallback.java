package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 取消关注回调
 */

class UnfollowCallback extends DataCallback<GeneralResultP> {

    private final ProfilePresenter presenter;

    UnfollowCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleUnfollowResult(generalResultP);
    }

    /**
     * 处理取消关注结果
     * @param generalResultP
     */
    public void handleUnfollowResult(GeneralResultP generalResultP) {
        // On success the message is toasted and the view retries its load; on an error response
        // the reason is toasted. Loading is finished in every case.
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.view.showToast(generalResultP.getError_reason());
                presenter.view.onRetry();
            } else {
                presenter.view.showToast(generalResultP.getError_reason());
            }
        }
    }
}
