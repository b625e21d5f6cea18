/*
 * Handles the invite-to-seat action in one of three ways, chosen from the selected seat's id and
 * user id. The host menu is dismissed on every path.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.form.UserForm;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 邀请用户上麦
 */
class InviteSeatClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    InviteSeatClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A seat id above 0 with user id 0 or less counts as an empty seat. Seat 3 with user 0
        // opens the user list; seat 3 with user 12 only shows the toast; seat id 0 or less goes to
        // setSeatLock.
        if (activity.selectedSeat.getId() > 0 && activity.selectedSeat.getUser_id() <= 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("src", "抱用户上麦");
            MobclickAgent.onEvent(activity, "10011", map);
            // The form passes the current user, room, channel and target seat id to
            // RoomUserListActivity, with room_src set to 1.
            UserForm form = new UserForm();
            form.room_src = 1;
            form.user_id = activity.presenter.getCurrentUser().getId();
            form.room_id = activity.presenter.getRoomId();
            form.channel_name = activity.presenter.getChannelName();
            form.seat_id = activity.selectedSeat.getId();
            activity.goTo(RoomUserListActivity.class, form);
        } else if (activity.selectedSeat.getId() > 0) {
            activity.showToast("当前用户已经在麦位上");
        } else {
            activity.presenter.setSeatLock(activity.selectedSeat.getUser_id(), true);
        }
        activity.hostPop.dismiss();
    }
}
