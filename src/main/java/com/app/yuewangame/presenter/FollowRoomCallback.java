/*
 * Applies the server's answer to a follow-room request. On success the given item view is redrawn
 * as followed, and on failure the server's reason is shown. Either way the request is then marked
 * finished.
 */
package com.app.yuewangame.presenter;

import android.view.View;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.RoomListB;

class FollowRoomCallback extends DataCallback {
    final FollowRoomsPresenter presenter;
    final RoomListB room;
    final View view;

    FollowRoomCallback(FollowRoomsPresenter presenter, View view, RoomListB roomListB) {
        this.presenter = presenter;
        this.view = view;
        this.room = roomListB;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onFollowResult((GeneralResultP) object);
    }

    public void onFollowResult(GeneralResultP result) {
        // A rejected reply returns early and skips requestDataFinish.
        if (!this.presenter.checkCallbackData(result, false)) {
            return;
        }
        if (!result.isErrorNone()) {
            this.presenter.getListView().requestDataFail(result.getError_reason());
        } else {
            // true marks the room as followed; UnfollowRoomCallback passes false to the same view
            // method.
            this.presenter.getListView().showRoomItem(this.view, this.room, true);
        }
        this.presenter.getListView().requestDataFinish();
    }
}
