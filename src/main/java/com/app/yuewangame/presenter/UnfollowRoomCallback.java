/*
 * Applies the server's answer to an unfollow request. Success redraws the given item view as not
 * followed, and failure shows the server's reason. Either way the request is then marked finished.
 */
package com.app.yuewangame.presenter;

import android.view.View;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.model.protocol.bean.RoomListB;

class UnfollowRoomCallback extends DataCallback {
    final FollowRoomsPresenter presenter;
    final RoomListB room;
    final View view;

    UnfollowRoomCallback(FollowRoomsPresenter presenter, View view, RoomListB roomListB) {
        this.presenter = presenter;
        this.view = view;
        this.room = roomListB;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onUnfollowResult((GeneralResultP) object);
    }

    public void onUnfollowResult(GeneralResultP result) {
        // A rejected reply returns early and skips requestDataFinish.
        if (!this.presenter.checkCallbackData(result, false)) {
            return;
        }
        if (!result.isErrorNone()) {
            this.presenter.getListView().requestDataFail(result.getError_reason());
        } else {
            // false marks the unfollowed state; FollowRoomCallback passes true to the same method.
            this.presenter.getListView().showRoomItem(this.view, this.room, false);
        }
        this.presenter.getListView().requestDataFinish();
    }
}
