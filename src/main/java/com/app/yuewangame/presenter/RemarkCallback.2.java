package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 备注回调
 */

class RemarkCallback extends DataCallback<GeneralResultP> {
    private final ProfilePresenter presenter;

    RemarkCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleRemarkResult(generalResultP);
    }

    /**
     * 处理备注结果
     * @param generalResultP
     */
    public void handleRemarkResult(GeneralResultP generalResultP) {
        // requestDataFinish runs only inside the check, on both the success and the failure
        // branch.
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.view.requestDataFinish();
                presenter.view.showToast("备注成功！");
                presenter.view.hideLoading();
            }else {
                presenter.view.requestDataFinish();
                presenter.view.requestDataFail(generalResultP.getError_reason());
            }

        }
    }
}
