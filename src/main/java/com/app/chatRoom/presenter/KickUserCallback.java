/*
 * Handles the kick-user info reply. An accepted, error-free reply is shown together with the list
 * position captured at request time. Errors and rejected replies lead to no view call.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.KickUserInfoP;

class KickUserCallback extends DataCallback {
    final RoomPresenter presenter;
    final int position;

    /**
     * position is passed back unchanged to showKickUser.
     */
    KickUserCallback(RoomPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void dataCallback(Object o) {
        onKickUserResult((KickUserInfoP) o);
    }

    public void onKickUserResult(KickUserInfoP kickUserInfoP) {
        if (presenter.checkCallbackData(kickUserInfoP, false)) {
            if (kickUserInfoP.isErrorNone()) {
                presenter.chatView.showKickUser(kickUserInfoP, position);
            }
        }
    }
}
