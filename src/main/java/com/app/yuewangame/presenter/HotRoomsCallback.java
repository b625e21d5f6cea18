/*
 * Receives the recommended rooms that SearchPresenter2.loadHotRooms requests under the name
 * search_recommend, and hands the room list to the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.HotRoomListP;

class HotRoomsCallback extends DataCallback<HotRoomListP> {
    final SearchPresenter2 presenter;

    HotRoomsCallback(SearchPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(HotRoomListP object) {
        onHotRoomsResult(object);
    }

    public void onHotRoomsResult(HotRoomListP result) {
        // A result rejected by checkCallbackData gets neither rooms nor requestDataFinish.
        if (presenter.checkCallbackData(result, false)) {
            if (!(result == null || !result.isErrorNone())) {
                presenter.view.showRoomList(result.getRooms());
            }
            presenter.view.requestDataFinish();
        }
    }
}
