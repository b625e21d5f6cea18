/*
 * Passes a seat response to the presenter: the untyped result is cast to LiveSeatP and handed
 * unchanged to handleSeatUpdate, which validates it and updates the seat view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveSeatP;

class LiveSeatRefreshCallback extends DataCallback {

    final RoomPresenter presenter;

    LiveSeatRefreshCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object data) {
        LiveSeatP liveSeatP = (LiveSeatP) data;
        handleLiveSeatRefresh(liveSeatP);
    }


    public void handleLiveSeatRefresh(LiveSeatP liveSeatP) {
        presenter.handleSeatUpdate(liveSeatP);
    }

}
