/*
 * Passes the selected seat's user id to the presenter's loadRoomRank and then closes the host seat
 * menu.
 */
package com.app.chatRoom;

import android.view.View;

class BlockUserClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    BlockUserClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadRoomRank(activity.selectedSeat.getUser_id());
        activity.hostPop.dismiss();
    }
}
