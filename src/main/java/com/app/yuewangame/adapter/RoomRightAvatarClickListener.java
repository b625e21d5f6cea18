/*
 * Click listener for the right avatar of a RoomListAdapter2 row. It records an analytics event,
 * then opens DetailsActivity with a UserForm holding the other user's id, going through the
 * adapter's dataSource app controller.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.DetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Like RoomAvatarClickListener, but opens the details of the room's other user (the right avatar).
 * Nothing happens while the room has no other user.
 */
class RoomRightAvatarClickListener implements View.OnClickListener {
    final RoomListAdapter2 adapter;
    final RoomListB room;

    RoomRightAvatarClickListener(RoomListAdapter2 adapter, RoomListB room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        // The null check comes first, so no event is sent when there is nothing to open.
        if (room.getOther_user() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("src", "房间列表");
        // The map tags the event with its source page before the page switch.
        MobclickAgent.onEvent(adapter.context, "10013", map);
        UserForm userForm = new UserForm();
        userForm.user_id = room.getOther_user().getOther_user_id();
        adapter.dataSource.getAppController().openActivity(DetailsActivity.class, userForm);
    }
}
