/*
 * Click handler that logs analytics event "10013" with src "房间", opens the user details page and
 * closes anchorSelfPopup.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CpRoomUserDetailListener implements View.OnClickListener {

    final CpRoomActivity activity;

    CpRoomUserDetailListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "房间");
        MobclickAgent.onEvent(activity, "10013", map);
        // Only room_src is set, so user_id and room_id keep UserForm's default values.
        UserForm user = new UserForm();
        user.room_src = 1;
        ControllerHub2.getEventDispatcher().goToUserDeatails(user);
        activity.anchorSelfPopup.dismiss();
    }
}
