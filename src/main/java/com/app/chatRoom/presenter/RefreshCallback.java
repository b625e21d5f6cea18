package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class RefreshCallback extends DataCallback {
    final RoomPresenter presenter;

    RefreshCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onRefreshResult((GeneralResultP) o);
    }

    /**
     * On success the room is told the public chat changed; errors produce no feedback.
     */
    public void onRefreshResult(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                presenter.chatView.clearRoom();
            }
        }
    }
}
