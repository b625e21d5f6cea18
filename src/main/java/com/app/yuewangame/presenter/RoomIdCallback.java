/*
 * Handles the live reply of RoomTypePresenter.requestRoomType. When checkCallbackData accepts a
 * non-error reply, its id goes to the view's showCount; an error reply shows its reason instead.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSimpleP;

class RoomIdCallback extends DataCallback<LiveSimpleP> {
    final RoomTypePresenter presenter;

    RoomIdCallback(RoomTypePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(LiveSimpleP result) {
        onRoomCreated(result);
    }

    public void onRoomCreated(LiveSimpleP p) {
        if (presenter.checkCallbackData(p, false)) {
            if (p != null && p.isErrorNone()) {
                presenter.view.showCount(p.getId());
            } else {
                presenter.view.requestDataFail(p.getError_reason());
            }
        }
    }
}
