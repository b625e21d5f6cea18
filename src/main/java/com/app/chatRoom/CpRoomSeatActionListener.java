/*
 * Click handler for an action in normalUserPopup. seatIndex 10 opens the gift store for the
 * selected seat. Any other index calls handleGiftSend with the current user's seat position, that
 * index and the selected seat. The popup closes either way.
 */
package com.app.chatRoom;

import android.view.View;

class CpRoomSeatActionListener implements View.OnClickListener {

    final CpRoomActivity activity;
    final int seatIndex;

    CpRoomSeatActionListener(CpRoomActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

@Override
        public void onClick(View v) {
                if (seatIndex == 10) {
        activity.openGiftStore(activity.selectedSeat);
        } else {
        activity.handleGiftSend(activity.getSeatPosition(activity.presenter.getCurrentUser().getId()), seatIndex, activity.selectedSeat);
        }
        activity.normalUserPopup.dismiss();
        }
}
