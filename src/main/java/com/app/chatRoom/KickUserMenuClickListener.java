/*
 * Makes the same call as KickUserClickListener, setSeatMicrophone for the selected seat's user id
 * with no dialog, but closes the host popup instead.
 */
package com.app.chatRoom;

import android.view.View;

class KickUserMenuClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    KickUserMenuClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.setSeatMicrophone(this.activity.selectedSeat.getUser_id());
        this.activity.hostPopup.dismiss();
    }
}
