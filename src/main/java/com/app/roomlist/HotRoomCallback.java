package com.app.roomlist;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.HotRoomListP;

class HotRoomCallback extends DataCallback {
    final RoomListPresenter presenter;
    HotRoomCallback(RoomListPresenter presenter ){
        this.presenter = presenter;
    }
    @Override
    public void dataCallback(Object response) {
        onHotRoomLoaded((HotRoomListP) response);
    }

    public void onHotRoomLoaded(HotRoomListP hotRooms) {
        // Nothing happens unless checkCallbackData passes. After that, the loading state always
        // ends, but a null or error response leaves hotRoomData and the list unchanged.
        if (presenter.checkCallbackData(hotRooms, false)) {
            if (hotRooms != null) {
                if (hotRooms.isErrorNone()) {
                    presenter.hotRoomData = hotRooms;
                    // An empty page still becomes the paging cursor and is shown, so a refresh
                    // that finds no rooms empties the list.
                    if (hotRooms.getRooms() != null) {
                        presenter.view.showRooms(hotRooms.getRooms());
                    }
                }
            }
            presenter.view.requestDataFinish();
        }

    }
}
