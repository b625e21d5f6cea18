/*
 * Handles the room password dialog only through customListener, which receives the typed text.
 * Non-empty text goes to submitRoomName; null or empty text shows a toast instead.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.widget.DialogManager;

class RoomPasswordInputListener implements DialogManager.DialogCallback {

    final RoomLockClickListener parent;

    RoomPasswordInputListener(RoomLockClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void sureListener() {

    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object customData) {
        // customData must be a String or null; any other type throws ClassCastException here.
        String s = (String) customData;
        if (!TextUtils.isEmpty(s)) {
            parent.activity.presenter.submitRoomName(s);
        }else{
            Toast.makeText(parent.activity,
                    "您未输入正确的房间密码", Toast.LENGTH_LONG).show();
        }
    }
}
