/*
 * Opens the details of the user on the selected seat. It logs analytics event 10013, fills a
 * UserForm with that user id, room_src 1 and the room id, dispatches it, then clears selectedSeat
 * and dismisses normalUserPop. With no selected seat, only the event is logged.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class UserDetailsRoomClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    UserDetailsRoomClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> analyticsData = new HashMap<>();
        analyticsData.put("src", "房间");
        MobclickAgent.onEvent(activity, "10013", analyticsData);
        UserForm userForm = new UserForm();
        if (activity.selectedSeat != null) {
            userForm.user_id = activity.selectedSeat.getUser_id();
            userForm.room_src = 1;
            userForm.room_id = activity.presenter.getRoomId();
            ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
            // With selectedSeat cleared, a repeat click before the popup closes logs the event
            // again but opens nothing.
            activity.selectedSeat = null;
            activity.normalUserPop.dismiss();
        }
    }
}
