package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.AnchorDetailP;

/**
 * 主播页面信息回调
 */
class AnchorDetailCallback extends DataCallback<AnchorDetailP> {

    private final ProfilePresenter presenter;

    AnchorDetailCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(AnchorDetailP anchorDetailP) {
        handleAnchorDetail(anchorDetailP);
    }

    /**
     * 处理主播页面信息
     * @param anchorDetailP
     */
    public void handleAnchorDetail(AnchorDetailP anchorDetailP) {
        // Failures show their error_reason. requestDataFinish runs on every path, including a
        // rejected result.
        if (presenter.checkCallbackData(anchorDetailP,false)) {
            if (anchorDetailP.isErrorNone()) {
                presenter.view.showAnchorDetail(anchorDetailP);
            }else {
                presenter.view.requestDataFail(anchorDetailP.getError_reason());
            }
        }
        presenter.view.requestDataFinish();
    }
}
