/*
 * Starts locking the room. It shows a toast and an input dialog for the password, whose typed text
 * reaches RoomPasswordInputListener, and then closes the exit popup.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.Toast;

import com.app.widget.DialogManager;

/**
 * 房间加锁点击事件
 */
class RoomLockClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    RoomLockClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "房间加锁", Toast.LENGTH_LONG).show();
        DialogManager.getInstance().showInputDialog(activity, "房间加锁", "", "请输入房间密码", 0, "取消", "确定", new RoomPasswordInputListener(this));
        activity.hostExitPop.dismiss();
    }
}
