/*
 * Click handler that opens the unlock confirmation dialog with 取消 and 解锁 buttons; it passes itself
 * to CpRoomUnlockConfirmListener, which reaches the activity through it.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.widget.DialogManager;

class CpRoomUnlockClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    CpRoomUnlockClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only asks for confirmation. The unlock runs in CpRoomUnlockConfirmListener.sureListener.
        DialogManager.getInstance().showCommonDialog(this.activity, "温馨提示", "你确定要解锁房间吗？", "取消", "解锁", new CpRoomUnlockConfirmListener(this));
    }
}
