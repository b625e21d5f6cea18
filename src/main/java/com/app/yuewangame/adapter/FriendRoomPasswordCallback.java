/*
 * Carries the room id, user id and uuid into FriendAdapter's locked-room password dialog. On the
 * custom result it joins that room, with the entered text cast to String.
 */
package com.app.yuewangame.adapter;

import com.app.widget.DialogManager;

class FriendRoomPasswordCallback implements DialogManager.DialogCallback {
    final FriendAdapter adapter;
    final int roomId;
    final int userId;
    final String extra;

    FriendRoomPasswordCallback(FriendAdapter friendAdapter, int id, int userId, String uuid) {
        adapter = friendAdapter;
        this.roomId = id;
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
        // Null input shows a toast through the adapter's UserSettingView instead; the other two
        // hooks are empty.
        if (o != null) {
            adapter.controller.joinRoom(roomId, userId, (String) o, extra);
        } else {
            adapter.presenter.showToast("亲，密码不能为空哟!");
        }
    }
}
