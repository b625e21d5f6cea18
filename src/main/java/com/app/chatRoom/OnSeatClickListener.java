/*
 * Handles the host's seat action in three cases. A real seat with no user opens
 * RoomUserListActivity to pick someone for it. An occupied real seat shows a toast. A seat id of 0
 * or less calls setSeatLock with the seat's user id.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.form.UserForm;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class OnSeatClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    OnSeatClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: id 3 with user_id 0 reaches the else branch, id 3 with user_id 57 shows the
        // toast, and id 0 calls setSeatLock whatever the user_id.
        if (this.activity.selectedSeat.getId() <= 0 || this.activity.selectedSeat.getUser_id() > 0) {
            if (this.activity.selectedSeat.getId() > 0) {
                this.activity.showToast("当前用户已经在麦位上");
            } else {
                this.activity.presenter.setSeatLock(this.activity.selectedSeat.getUser_id(), true);
            }
        } else {
            Map<String, String> eventMap = new HashMap();
            eventMap.put("src", "抱用户上麦");
            MobclickAgent.onEvent(this.activity, "10011", eventMap);
            // The form passes the seat id, room id, channel name and current user's id to the
            // picker screen.
            UserForm f = new UserForm();
            f.seat_id = this.activity.selectedSeat.getId();
            f.room_src = 1;
            f.user_id = this.activity.presenter.getCurrentUser().getId();
            f.room_id = this.activity.presenter.getRoomId();
            f.channel_name = this.activity.presenter.getChannelName();
            this.activity.goTo(RoomUserListActivity.class, f);
        }
        this.activity.hostPopup.dismiss();
    }
}
