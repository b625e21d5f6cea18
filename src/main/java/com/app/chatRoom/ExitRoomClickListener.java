/*
 * Dismisses the host exit popup and opens a confirmation dialog. The room is left only when
 * ExitRoomConfirmListener receives the confirm button.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.widget.DialogManager;

/**
 * 退出房间点击事件
 */
class ExitRoomClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    ExitRoomClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hostExitPop.dismiss();
        DialogManager.getInstance().showCommonDialog(activity,
                "温馨提示", "退出房间将从房间列表里消失,\n请问确定退出吗?", "取消", "退出", new ExitRoomConfirmListener(this));
    }
}
