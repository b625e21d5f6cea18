package com.app.chatRoom;

import com.app.widget.DialogManager;

/**
 * Only confirming sends the call-up (assemble); cancel and custom actions do nothing.
 */
class ConfirmDialogListener implements DialogManager.DialogCallback {
    final ChatRoomActivity activity;

    ConfirmDialogListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sureListener() {
        activity.presenter.loadRoomBanner();
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object object) {

    }
}
