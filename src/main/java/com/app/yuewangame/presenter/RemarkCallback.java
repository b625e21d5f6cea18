/*
 * Handles a remark-saving result either for a ChatSettingsPresenter, which also keeps the remark
 * text, or for a ProfilePresenter. dataCallback picks the path by whether profilePresenter is set.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * 备注回调
 */

class RemarkCallback extends DataCallback<GeneralResultP> {
    final ChatSettingsPresenter presenter;
    final String remark;
    private final ProfilePresenter profilePresenter;

    RemarkCallback(ChatSettingsPresenter chatSettingsPresenter, String s) {
        presenter = chatSettingsPresenter;
        remark = s;
        // Null here routes results to handleResult.
        profilePresenter = null;
    }

    RemarkCallback(ProfilePresenter presenter) {
        this.profilePresenter = presenter;
        this.presenter = null;
        // remark stays null on this path; handleRemarkResult never reads it.
        this.remark = null;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        if (profilePresenter != null) {
            handleRemarkResult(result);
            return;
        }
        handleResult(result);
    }

    public void handleResult(GeneralResultP result) {
        // Loading ends before the check, so it also ends if checkCallbackData rejects the result.
        presenter.view.requestDataFinish();

        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                presenter.view.showToast("备注成功！");
                // The view gets the text stored at construction, not anything read from the
                // result.
                presenter.view.showMessage(remark);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }

    /**
     * 处理备注结果
     * @param generalResultP
     */
    public void handleRemarkResult(GeneralResultP generalResultP) {
        ProfilePresenter presenter = profilePresenter;
        // When checkCallbackData rejects the result this path skips requestDataFinish; each branch
        // below calls it itself.
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.view.requestDataFinish();
                presenter.view.showToast("备注成功！");
                presenter.view.onRetry();
            }else {
                presenter.view.requestDataFinish();
                presenter.view.requestDataFail(generalResultP.getError_reason());
            }

        }
    }
}
