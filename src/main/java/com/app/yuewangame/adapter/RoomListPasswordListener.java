/*
 * DialogManager callback created per room by RoomListAdapter2 for password-protected entry. It
 * stores the room id, owner user id and channel name. When the dialog hands back a value, it
 * either enters the room through the adapter's dataSource or shows an error.
 */
package com.app.yuewangame.adapter;

import com.app.widget.DialogManager;

/**
 * Dialog callback that enters a room with the password the dialog returns; the sure and cancel
 * buttons do nothing here.
 */
class RoomListPasswordListener implements DialogManager.DialogCallback {
    final RoomListAdapter2 owner;
    final int roomId;
    final int userId;
    final String channelName;

    RoomListPasswordListener(RoomListAdapter2 owner, int roomId, int userId, String channelName) {
        this.owner = owner;
        this.roomId = roomId;
        this.userId = userId;
        this.channelName = channelName;
    }

    @Override
    public void sureListener() {
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {
        // Only a null result is treated as a missing password and shows the error.
        if (obj != null) {
            // An empty string is not null, so it is still sent as the password; a non-String value
            // would fail the cast.
            this.owner.dataSource.enterSearchRoom(this.roomId, this.userId, (String) obj, channelName);
        } else {
            this.owner.dataSource.showSearchError("亲，密码不能为空哟!");
        }
    }
}
