/*
 * Callback for KickUserCheckClickListener's dialog. Confirm calls setSeatMicrophone with the
 * selected seat's user id, read at the moment of the press. Cancel and custom events do nothing.
 */
package com.app.chatRoom;

import com.app.widget.DialogManager.DialogCallback;

class KickUserConfirmListener implements DialogCallback {
    final KickUserCheckClickListener owner;

    KickUserConfirmListener(KickUserCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void sureListener() {
        this.owner.activity.presenter.setSeatMicrophone(this.owner.activity.selectedSeat.getUser_id());
    }

    @Override
    public void cancleListener() {
    }

    @Override
    public void customListener(Object object) {
    }
}
