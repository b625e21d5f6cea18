/*
 * Opens the profile of the room's other user from a room-list row. Each tap first records an
 * analytics event with a "src" entry. Then, only when the room has other-user data, it opens
 * DetailsActivity through the data source's app controller, with that user id in a UserForm.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.DetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RoomListDetailListener implements View.OnClickListener {
    final RoomListAdapter2 owner;
    final RoomListB room;

    RoomListDetailListener(RoomListAdapter2 owner, RoomListB room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map2 = new HashMap<>();
        map2.put("src", "房间列表");
        MobclickAgent.onEvent(this.owner.context, "10013", map2);
        UserForm userForm = new UserForm();
        if (this.room.getOther_user() != null) {
            userForm.user_id = this.room.getOther_user().getOther_user_id();
            this.owner.dataSource.getAppController().openActivity(DetailsActivity.class, userForm);
        }
    }
}
