/*
 * Takes the result of FollowerAdapter's locked-room password dialog and, when text comes back,
 * asks the adapter's presenter to join the stored room with it. The other two hooks do nothing.
 */
package com.app.yuewangame.adapter;

import com.app.widget.DialogManager;

class FollowerRoomPasswordCallback implements DialogManager.DialogCallback {
    final FollowerAdapter adapter;
    final int roomId;
    final int userId;
    final String extra;

    FollowerRoomPasswordCallback(final FollowerAdapter adapter, int roomId, int userId, String uuid) {
        this.adapter = adapter;
        this.roomId = roomId;
        this.userId = userId;
        this.extra = uuid;
    }

    @Override
    public void sureListener() {
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object o) {
        // A null result shows a toast through the navigator instead of joining. Otherwise the
        // value is cast to String, so the dialog must hand back a String.
        if (o != null) {
            adapter.controller.joinRoom(roomId, userId, (String) o, extra);
        } else {
            adapter.navigator.showToast("亲，密码不能为空哟!");
        }
    }
}
