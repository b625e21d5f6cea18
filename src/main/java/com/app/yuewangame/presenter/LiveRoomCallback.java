/*
 * Callback for ProfilePresenter.submitUserForm's room-info request. It declares no methods of its
 * own and only holds the presenter.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.LiveRoomInfoP;

/**
 * 直播间信息回调
 */

class LiveRoomCallback extends DataCallback<LiveRoomInfoP> {

    private final ProfilePresenter presenter;

    LiveRoomCallback(ProfilePresenter presenter) {
        this.presenter = presenter;
    }
}
