package com.app.chatRoom;

import android.view.View;

/**
 * "Send gift" in a user's popup: the gift panel opens with that user as the only target.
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
        if (activity.selectedSeat != null) {
            activity.selectGiftTarget(position, activity.selectedSeat.getUser_id(), activity.selectedSeat);
        }
        activity.normalUserPop.dismiss();
    }
}
