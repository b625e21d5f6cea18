/*
 * Handles the reply to ProfilePresenter.unblockUser, the counterpart of RefreshCallback. Success
 * calls hideEmpty, any non-empty reason goes to requestDataFail on success or error, and loading
 * ends on every path.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 去除屏蔽回调
 */

class UnblockCallback extends DataCallback<GeneralResultP> {
    private final ProfilePresenter presenter;

    UnblockCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleUnblockResult(generalResultP);
    }

    /**
     * 处理去除屏蔽结果
     * @param generalResultP
     */
    public void handleUnblockResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.view.hideEmpty();
            }
            // Outside the success branch, so a successful reply with a message is passed to
            // requestDataFail too.
            if (!TextUtils.isEmpty(generalResultP.getError_reason())) {
                presenter.view.requestDataFail(generalResultP.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
