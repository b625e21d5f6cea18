package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.AnchorDetailP;

/**
 * Tags a successful reply with the media state given at request time.
 */
class AnchorDetailCallback extends DataCallback<AnchorDetailP> {
    final ChatPresenter presenter;
    final boolean mediaState;

    AnchorDetailCallback(ChatPresenter chatPresenter, boolean state) {
        presenter = chatPresenter;
        mediaState = state;
    }

    @Override
    public void dataCallback(AnchorDetailP result) {
        handleResult(result);
    }

    public void handleResult(AnchorDetailP result) {
                // Loading ends first, whatever checkResult decides. On success nothing is passed
                // to the view.
                presenter.view.requestDataFinish();

        if (presenter.checkResult(result, true)) {
            if (result.getError() == 0) {
                result.setMediaState(mediaState);
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
