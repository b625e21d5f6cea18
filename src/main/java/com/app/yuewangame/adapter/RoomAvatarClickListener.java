/*
 * Handles a tap on the left avatar of a CP room row. It first records a Umeng analytics event
 * tagged with a "src" attribute, then opens the user details screen for the room's `user_id`
 * through the search presenter's app controller.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.DetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RoomAvatarClickListener implements android.view.View.OnClickListener {
    final RoomListAdapter2 adapter;
    final RoomListB room;

    RoomAvatarClickListener(RoomListAdapter2 adapter, RoomListB roomListB) {
        this.adapter = adapter;
        this.room = roomListB;
    }

    @Override
    public void onClick(View view) {
        // The event is sent before the screen opens, with the adapter's context and a one-entry
        // attribute map.
        Map hashMap = new HashMap();
        hashMap.put("src", "房间列表");
        MobclickAgent.onEvent(this.adapter.context, "10013", hashMap);
        UserForm userForm = new UserForm();
        userForm.user_id = this.room.getUser_id();
        this.adapter.dataSource.getAppController().openActivity(DetailsActivity.class, userForm);
    }
}
