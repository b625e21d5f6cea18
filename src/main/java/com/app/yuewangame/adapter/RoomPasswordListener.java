/*
 * Receives the result of the room password dialog. Only the custom callback acts: it enters the
 * stored room with the typed text as the password, or shows an error when no text came back.
 */
package com.app.yuewangame.adapter;

import com.app.widget.DialogManager;

class RoomPasswordListener implements DialogManager.DialogCallback {
    final NearbyUserAdapter adapter;
    final int roomId;
    final int userId;

    RoomPasswordListener(NearbyUserAdapter adapter, int roomId, int userId) {
        this.adapter = adapter;
        this.roomId = roomId;
        this.userId = userId;
    }

    @Override
    public void sureListener() {
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {
        if (obj != null) {
            adapter.presenter.enterRoom(roomId, (String) obj, userId);
        } else {
            adapter.presenter.showError("亲，密码不能为空哟!");
        }
    }
}
