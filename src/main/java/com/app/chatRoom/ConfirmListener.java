package com.app.chatRoom;

import com.app.widget.DialogManager.DialogCallback;

/**
 * Only the confirm button acts, sending 450 mock gifts through sendMockGifts. Cancel and custom do nothing.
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
