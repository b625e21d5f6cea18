/*
 * Dialog callback made by ExitRoomConfirmClickListener, reaching CpRoomActivity through that
 * owner. Confirm closes hostExitPopup and calls exitRoom(false); unlike the leave buttons, it
 * neither finishes the activity nor calls the presenter.
 */
package com.app.chatRoom;

import com.app.widget.DialogManager.DialogCallback;

/**
 * Exit confirmation callback. Only the confirm button acts; cancel and custom do nothing.
 */
class CpRoomExitConfirmListener implements DialogCallback {
    final ExitRoomConfirmClickListener owner;

    CpRoomExitConfirmListener(ExitRoomConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void sureListener() {
        // Dismisses the menu again, then exits with false.
        this.owner.activity.hostExitPopup.dismiss();
        this.owner.activity.exitRoom(false);
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object obj) {
    }
}
