/*
 * Closes the host exit popup first, then shows the two-button confirmation dialog. The dialog's
 * callback is handed this listener, which gives it access to the activity.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.widget.DialogManager;

class ExitRoomConfirmClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    ExitRoomConfirmClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.hostExitPopup.dismiss();
        // Only asks for confirmation. The exit itself runs in
        // CpRoomExitConfirmListener.sureListener.
        DialogManager.getInstance().showCommonDialog(this.activity, "温馨提示", "退出房间将从房间列表里消失,\n请问确定退出吗?", "取消", "退出", new CpRoomExitConfirmListener(this));
    }
}
