/*
 * Opens a gift flow for the selected seat. A menuType of 10 goes to the gift store; any other
 * value is passed to selectGiftTarget with 8 as its first argument.
 */
package com.app.chatRoom;

import android.view.View;

class SeatMenuClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;
    final int menuType;

    SeatMenuClickListener(ChatRoomActivity activity, int menuType) {
        this.activity = activity;
        this.menuType = menuType;
    }

    @Override
    public void onClick(View v) {
        if (menuType == 10) {
            activity.goToGiftStore(activity.selectedSeat);
        } else {
            activity.selectGiftTarget(8, menuType, activity.selectedSeat);
        }
        activity.hostPop.dismiss();
    }
}
