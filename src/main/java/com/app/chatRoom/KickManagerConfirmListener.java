/*
 * On confirm, calls onSeatChanged with the user id of whichever seat is selected at that moment;
 * selectedSeat is read when the button is pressed, not when the dialog opened.
 */
package com.app.chatRoom;

import com.app.widget.DialogManager;

class KickManagerConfirmListener implements DialogManager.DialogCallback {

    final KickManagerClickListener parent;

    KickManagerConfirmListener(KickManagerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void sureListener() {
        parent.activity.onSeatChanged(parent.activity.selectedSeat.getUser_id());
    }

    @Override
    public void cancleListener() {

    }

    @Override
    public void customListener(Object customData) {

    }
}
