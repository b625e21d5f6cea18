package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class RemarkCallback extends DataCallback<GeneralResultP> {
    final ChatSettingsPresenter presenter;
    final String remark;

    RemarkCallback(ChatSettingsPresenter chatSettingsPresenter, String s) {
        presenter = chatSettingsPresenter;
        remark = s;
    }

    @Override
    public void dataCallback(GeneralResultP result) {
        handleResult(result);
    }

    public void handleResult(GeneralResultP result) {
        presenter.view.requestDataFinish();

        if (presenter.checkResult(result, true)) {
            // On success a fixed confirmation toast shows. The view then gets the remark as sent,
            // not one read from the reply.
            if (result.getError() == 0) {
                presenter.view.showToast("备注成功！");
                presenter.view.showRemark(remark);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
