/*
 * Click handler for a room owner's avatar. It logs an analytics event with a fixed source label
 * through the adapter's context. It then builds a form holding the room owner's user id and opens
 * the details screen with it through the presenter's app controller.
 */
package com.app.yuewangame.adapter;

import android.view.View;

import com.app.form.UserForm;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.DetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RoomOwnerClickListener implements View.OnClickListener {
    final RoomSearchAdapter adapter;
    final RoomListB room;
    
    RoomOwnerClickListener(RoomSearchAdapter adapter, RoomListB room) {
        this.adapter = adapter;
        this.room = room;
    }

    @Override
    public void onClick(View view) {
        // The map carries the source label sent with the event.
        Map<String, String> map = new HashMap<>();
		map.put("src","房间列表");
        MobclickAgent.onEvent(adapter.context, "10013", map);
        UserForm form = new UserForm();
        // Only the user id is set on the form.
        form.user_id = room.getUser_id();
        adapter.presenter.getAppController().openActivity(DetailsActivity.class, form);
    }
}
