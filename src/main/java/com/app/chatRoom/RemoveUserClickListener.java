package com.app.chatRoom;

import android.view.View;

/**
 * Follows the user on the selected seat, then closes the popup. selectedSeat must be non-null.
 */
class RemoveUserClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    RemoveUserClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadRoomRank(activity.selectedSeat.getUser_id());
        activity.normalUserPop.dismiss();
    }
}
