/*
 * Input-dialog callback made by LockRoomClickListener, reaching CpRoomActivity through that owner.
 * A non-empty password goes to the presenter's submitRoomName; anything else gets a toast.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.widget.DialogManager.DialogCallback;

/**
 * Receives the lock-room password. Only customListener acts; the other buttons do nothing.
 */
class CpRoomPasswordInputListener implements DialogCallback {
    final LockRoomClickListener owner;

    CpRoomPasswordInputListener(LockRoomClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void sureListener() {
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object object) {
        // The dialog hands the input over as a String. If it is null or empty, an error toast
        // shows and lockRoom is not called.
        String password = (String) object;
        if (!TextUtils.isEmpty(password)) {
            this.owner.activity.presenter.submitRoomName(password);
        } else {
            Toast.makeText(this.owner.activity, "您未输入正确的房间密码", Toast.LENGTH_LONG).show();
        }
    }
}
