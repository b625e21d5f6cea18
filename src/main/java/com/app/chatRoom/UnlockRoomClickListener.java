/*
 * Asks for confirmation before unlocking the room. The confirm button is handled by
 * UnlockRoomConfirmListener, and the exit popup stays open until then.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.widget.DialogManager;

/**
 * 房间解锁点击事件
 */
class UnlockRoomClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    UnlockRoomClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogManager.getInstance().showCommonDialog(activity, "温馨提示",
                "你确定要解锁房间吗？", "取消", "解锁", new UnlockRoomConfirmListener(this));
    }
}
