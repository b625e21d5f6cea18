/*
 * Turns a kick-user reply into a view call on LiveSeatPresenter. A reply that checkCallbackData
 * rejects never reaches the view; an accepted one goes to showKickResult on success or to
 * requestDataFail with the server's reason.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.KickUserInfoP;

/**
 * Passes userId and index from kickUser straight to the view. index is not part of the request.
 */
class LiveSeatKickCallback extends DataCallback {
    final LiveSeatPresenter presenter;
    final int userId;
    final int index;

    /**
     * userId and index are fixed for each instance, so every kick request needs its own callback.
     */
    LiveSeatKickCallback(LiveSeatPresenter liveSeatPresenter, int userId, int index) {
        presenter = liveSeatPresenter;
        this.userId = userId;
        this.index = index;
    }

    @Override
    public void dataCallback(Object data) {
        onKickResult((KickUserInfoP) data);
    }

    public void onKickResult(KickUserInfoP kickUserInfoP) {
        if (presenter.checkCallbackData(kickUserInfoP, false)) {
            if (kickUserInfoP.isErrorNone()) {
                presenter.view.showKickResult(kickUserInfoP, userId, index);
            } else {
                presenter.view.requestDataFail(kickUserInfoP.getError_reason());
            }
        }
    }
}
