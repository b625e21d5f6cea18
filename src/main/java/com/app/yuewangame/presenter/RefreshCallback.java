/*
 * Handles the block reply from ProfilePresenter.blockUser. Success calls showEmpty, any non-empty
 * reason goes to requestDataFail, and loading ends on every path.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 拉黑用户回调
 */


class RefreshCallback extends DataCallback<GeneralResultP> {
    private final ProfilePresenter presenter;

    RefreshCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleRefreshResult(generalResultP);
    }

    /**
     * 处理拉黑结果
     * @param generalResultP
     */
    public void handleRefreshResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP,false)) {
            if (generalResultP.isErrorNone()) {
                presenter.view.showEmpty();
            }
            // This is not an else, so a successful reply that carries a message also reaches
            // requestDataFail after showEmpty.
            if (!TextUtils.isEmpty(generalResultP.getError_reason())) {
                presenter.view.requestDataFail(generalResultP.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
