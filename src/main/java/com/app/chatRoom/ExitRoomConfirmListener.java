/*
 * Callback for the exit confirmation dialog. On confirm it dismisses the exit popup and calls
 * exitRoom(false) on the activity; cancel and custom input do nothing.
 */
package com.app.chatRoom;

import com.app.widget.DialogManager;

class ExitRoomConfirmListener implements DialogManager.DialogCallback {

    final ExitRoomClickListener parent;

    ExitRoomConfirmListener(ExitRoomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void sureListener() {
        parent.activity.hostExitPop.dismiss();
        parent.activity.exitRoom(false);
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object customData) {

    }
}
