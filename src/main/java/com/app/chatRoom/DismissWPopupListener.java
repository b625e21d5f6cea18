/*
 * Click handler that dismisses the activity's normalUserPop without changing selectedSeat or any
 * other state.
 */
package com.app.chatRoom;

import android.view.View;

class DismissWPopupListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    DismissWPopupListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.normalUserPop.dismiss();
    }
}
