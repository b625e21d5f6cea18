/*
 * Click handler that logs analytics event "10013" with src "房间" and opens the details page for the
 * user in the selected seat. It passes the current room id and room_src 1, then clears the
 * selection and closes normalUserPopup.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CpRoomSeatUserListener implements View.OnClickListener {

    final CpRoomActivity activity;

    CpRoomSeatUserListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "房间");
        MobclickAgent.onEvent(activity, "10013", map);
        UserForm user = new UserForm();
        // selectedSeat must still be set here, because it is cleared a few lines below once the
        // form is built.
        user.user_id = activity.selectedSeat.getUser_id();
        user.room_src = 1;
        user.room_id = activity.presenter.getRoomId();
        ControllerHub2.getEventDispatcher().goToUserDeatails(user);
        activity.selectedSeat = null;
        activity.normalUserPopup.dismiss();
    }
}
