/*
 * Click handler bound at construction to a target index of ChatRoomActivity. It reads selectedSeat
 * at tap time and always closes normalUserPop afterwards, whichever branch ran.
 */
package com.app.chatRoom;

import android.view.View;

/**
 * "Send gift" in a user's popup: the gift panel opens with that user as the only target (a user not on a seat goes
 * to the gift store).
 */
class NormalUserGiftClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;
    final int position;

    NormalUserGiftClickListener(ChatRoomActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Index 10, a user not on a seat, is not among the panel's targets: the gift store sends to him.
        if (position == 10) {
            activity.goToGiftStore(activity.selectedSeat);
        } else if (activity.selectedSeat != null) {
            activity.selectGiftTarget(position, activity.selectedSeat.getUser_id(), activity.selectedSeat);
        }
        activity.normalUserPop.dismiss();
    }
}
