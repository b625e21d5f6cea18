/*
 * Seat popup action that shows the profile of the selected seat's user. It fills a UserForm with
 * that user id, the presenter's room id and room_src 1, hands it to the shared event dispatcher,
 * then closes hostPopup.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CpRoomSeatUserDetailListener implements View.OnClickListener {
    final CpRoomActivity activity;

    CpRoomSeatUserDetailListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Logs event 10013, then opens the details page for the seat's user together with the
        // current room id.
        Map<String, String> eventMap = new HashMap();
        eventMap.put("src", "房间");
        MobclickAgent.onEvent(this.activity, "10013", eventMap);
        UserForm f = new UserForm();
        // selectedSeat is read without a check, so it must be set whenever this popup is open.
        f.user_id = this.activity.selectedSeat.getUser_id();
        f.room_id = this.activity.presenter.getRoomId();
        f.room_src = 1;
        ControllerHub2.getEventDispatcher().goToUserDeatails(f);
        this.activity.hostPopup.dismiss();
    }
}
