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
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("src", "房间");
        MobclickAgent.onEvent(activity, "10013", map1);
        UserForm form10 = new UserForm();
        form10.user_id = activity.selectedSeat.getUser_id();
        form10.room_id = activity.presenter.getRoomId();
        form10.room_src = 1;
        ControllerHub2.getEventDispatcher().goToUserDeatails(form10);
        activity.hostPop.dismiss();
    }
}
