/*
 * Dispatches a seat menu item by the seatType fixed at construction. 10 opens the gift store for
 * the selected seat, and any other value goes to handleGiftSend with 8, the type and that seat.
 * The host popup closes afterwards.
 */
package com.app.chatRoom;

import android.view.View;

class SeatActionClickListener implements View.OnClickListener {
    final CpRoomActivity activity;
    final int seatType;

    SeatActionClickListener(CpRoomActivity activity, int seatType) {
        this.activity = activity;
        this.seatType = seatType;
    }

    @Override
    public void onClick(View v) {
        if (this.seatType == 10) {
            this.activity.openGiftStore(this.activity.selectedSeat);
        } else {
            this.activity.handleGiftSend(8, this.seatType, this.activity.selectedSeat);
        }
        this.activity.hostPopup.dismiss();
    }
}
