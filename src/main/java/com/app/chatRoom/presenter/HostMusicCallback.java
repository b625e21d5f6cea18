/*
 * Marks an incoming seat as having music enabled by the host and pushes it to the room view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.LiveSeatB;

class HostMusicCallback extends DataCallback {
    final RoomPresenter presenter;

    HostMusicCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onSeatResult((LiveSeatB) o);
    }

    public void onSeatResult(LiveSeatB liveSeatB) {
        // A null seat is ignored, and no checkCallbackData step applies here.
        if (liveSeatB != null) {
            liveSeatB.setMusicPowerByHost(true);
            presenter.chatView.updateSeat(liveSeatB);
        }
    }
}
