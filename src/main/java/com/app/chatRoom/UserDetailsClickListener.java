/*
 * Opens user details from anchorSelfPop. It logs analytics event 10013 with a source tag,
 * dispatches a UserForm that has only room_src set to 1, and then dismisses the popup.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class UserDetailsClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    UserDetailsClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> analyticsData = new HashMap<>();
        analyticsData.put("src", "房间");
        MobclickAgent.onEvent(activity, "10013", analyticsData);
        // Unlike UserDetailsRoomClickListener, this fills in no user_id and no room_id.
        UserForm userForm = new UserForm();
        userForm.room_src = 1;
        ControllerHub2.getEventDispatcher().goToUserDeatails(userForm);
        activity.anchorSelfPop.dismiss();
    }
}
