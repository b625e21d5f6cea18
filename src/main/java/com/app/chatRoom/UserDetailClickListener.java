/*
 * Opens the profile of the selected seat's user. It logs analytics event "10013" labelled with the
 * room source, then builds a form with that user id, the room id and room_src 1. The form goes to
 * the event dispatcher, and the menu closes.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户详情点击事件
 */
class UserDetailClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    UserDetailClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> eventMap = new HashMap<String, String>();
        eventMap.put("src", "房间");
        MobclickAgent.onEvent(activity, "10013", eventMap);
        UserForm form = new UserForm();
        form.user_id = activity.selectedSeat.getUser_id();
        form.room_id = activity.presenter.getRoomId();
        form.room_src = 1;
        ControllerHub2.getEventDispatcher().goToUserDeatails(form);
        activity.hostPop.dismiss();
    }
}
