package com.app.chatRoom;

import android.view.View;
import android.widget.Toast;

import com.app.widget.DialogManager;

class LockRoomClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    LockRoomClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Toast duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity, "房间加锁", Toast.LENGTH_LONG).show();
        // The typed password arrives in CpRoomPasswordInputListener.customListener. The field
        // starts empty and shows a hint.
        DialogManager.getInstance().showInputDialog(this.activity, "房间加锁", "", "请输入房间密码", 0, "取消", "确定", new CpRoomPasswordInputListener(this));
        this.activity.hostExitPopup.dismiss();
    }
}
