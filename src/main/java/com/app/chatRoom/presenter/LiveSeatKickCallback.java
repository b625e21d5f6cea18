package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.KickUserInfoP;

/**
 * Passes position and type from kickUser straight to the view. They are not part of the request.
 */
class LiveSeatKickCallback extends DataCallback {
    final LiveSeatPresenter presenter;
    final int position;
    final int type;

    LiveSeatKickCallback(LiveSeatPresenter liveSeatPresenter, int position2, int type2) {
        presenter = liveSeatPresenter;
        position = position2;
        type = type2;
    }

    @Override
    public void dataCallback(Object data) {
        onKickResult((KickUserInfoP) data);
    }

    public void onKickResult(KickUserInfoP kickUserInfoP) {
        if (presenter.checkCallbackData(kickUserInfoP, false)) {
            if (kickUserInfoP.isErrorNone()) {
                presenter.view.showKickResult(kickUserInfoP, position, type);
            } else {
                presenter.view.requestDataFail(kickUserInfoP.getError_reason());
            }
        }
    }
}
