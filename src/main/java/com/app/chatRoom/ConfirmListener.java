package com.app.chatRoom;

import com.app.widget.DialogManager.DialogCallback;

/**
 * Only the confirm button acts, passing 450 to handleConfirm. Cancel and custom do nothing.
 */
class ConfirmListener implements DialogCallback
{
    final CpRoomActivity activity;

    ConfirmListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        this.activity.sendMockGifts(450);
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {
    }
}
