/*
 * Passes the current room id from loadRoomInfo's reply to view.showCount. Error and rejected
 * replies show nothing.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.UserSimpleRoomInfoP;

/**
 * 房间信息回调
 */

class RoomInfoCallback extends DataCallback<UserSimpleRoomInfoP> {
    private final ProfilePresenter presenter;

    RoomInfoCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserSimpleRoomInfoP userSimpleRoomInfoP) {
        handleRoomInfo(userSimpleRoomInfoP);
    }

    /**
     * 处理房间信息回调
     * @param userSimpleRoomInfoP
     */
    public void handleRoomInfo(UserSimpleRoomInfoP userSimpleRoomInfoP) {
        if (presenter.checkCallbackData(userSimpleRoomInfoP, false)) {
            //处理房间信息回调
            if (userSimpleRoomInfoP.isErrorNone()) {
                // loadRoomInfo starts no loading state, and this handler ends none.
                presenter.view.showCount(userSimpleRoomInfoP.current_room_id);
            }
        }
    }
}
