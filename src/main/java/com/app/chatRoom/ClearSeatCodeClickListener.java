/*
 * When tapped, calls the presenter's setSeatStatus for the selected seat and, if that seat has a
 * code, clears the code, stops and removes the seat's countdown timer and redraws the seat's
 * emoji. The host popup is closed on every path.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;

import com.app.chatRoom.manager.GiftCountdownTimer;

class ClearSeatCodeClickListener implements View.OnClickListener {
    final CpRoomActivity activity;
    /**
     * Adapter position of the seat. It is used only for the emoji refresh, so it must match
     * selectedSeat's row.
     */
    final int position;

    ClearSeatCodeClickListener(CpRoomActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.setSeatStatus(this.activity.selectedSeat.getId(), this.activity.selectedSeat.getUser_id());
        if (!TextUtils.isEmpty(this.activity.selectedSeat.getCode())) {
            this.activity.selectedSeat.setCode("");
            // Skips the cancel when the timer map is null, empty or has no entry for this seat id.
            // The timer is cancelled before it is removed so that it stops firing rather than only
            // being dropped from the map.
            if (!(this.activity.seatCountdownTimers == null || this.activity.seatCountdownTimers.size() <= 0 || this.activity.seatCountdownTimers.get(this.activity.selectedSeat.getId()) == null)) {
                ((GiftCountdownTimer) this.activity.seatCountdownTimers.get(this.activity.selectedSeat.getId())).cancel();
                this.activity.seatCountdownTimers.remove(this.activity.selectedSeat.getId());
            }
            this.activity.liveSeatAdapter.updateEmoji(this.position, this.activity.selectedSeat);
        }
        this.activity.hostPopup.dismiss();
    }
}
