/*
 * Calls setSeatMicrophone with the selected seat's user id at once, without any confirmation, then
 * closes the normal-user popup.
 */
package com.app.chatRoom;

import android.view.View;

class KickUserClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    KickUserClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.setSeatMicrophone(this.activity.selectedSeat.getUser_id());
        this.activity.normalUserPopup.dismiss();
    }
}
