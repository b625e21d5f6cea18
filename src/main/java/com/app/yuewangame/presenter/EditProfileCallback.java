/*
 * Reports the outcome of ProfilePresenter.updateProfile. Success ends loading, toasts the server
 * message and calls showFansIncrease; an error reply ends loading and passes its reason to
 * requestDataFail.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 编辑资料回调
 */

class EditProfileCallback extends DataCallback<GeneralResultP> {

    private final ProfilePresenter presenter;

    EditProfileCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleEditResult(generalResultP);
    }

    /**
     * 处理编辑资料结果
     * @param generalResultP
     */
    public void handleEditResult(GeneralResultP generalResultP) {
        // requestDataFinish sits inside each branch, so a reply that checkCallbackData rejects
        // skips it in this handler.
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.view.requestDataFinish();
                presenter.view.showToast(generalResultP.getError_reason());
                presenter.view.showFansIncrease();
            }else {
                presenter.view.requestDataFinish();
                presenter.view.requestDataFail(generalResultP.getError_reason());
            }

        }
    }
}
