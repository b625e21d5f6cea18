/*
 * Handles a tap on the main avatar of a normal room row. It records the same Umeng analytics event
 * with the same "src" attribute as the left-avatar tap, then opens the details screen for the
 * room's `user_id`.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.DetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RoomItemClickListener implements android.view.View.OnClickListener {
    final RoomListAdapter2 adapter;
    final RoomListB room;

    RoomItemClickListener(RoomListAdapter2 adapter, RoomListB roomListB) {
        this.adapter = adapter;
        this.room = roomListB;
    }

    @Override
    public void onClick(View view) {
        // The attribute map and event id match RoomAvatarClickListener, so both taps are counted
        // as the same event.
        Map hashMap = new HashMap();
        hashMap.put("src", "房间列表");
        MobclickAgent.onEvent(this.adapter.context, "10013", hashMap);
        UserForm userForm = new UserForm();
        userForm.user_id = this.room.getUser_id();
        this.adapter.dataSource.getAppController().openActivity(DetailsActivity.class, userForm);
    }
}
