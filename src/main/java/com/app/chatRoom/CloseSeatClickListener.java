/*
 * Closes a seat from the host menu. It logs analytics event "10011" labelled with the action, then
 * passes the seat id (not the user id) to setSeatMode and dismisses the menu.
 */
package com.app.chatRoom;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 封闭麦位
 */
class CloseSeatClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    CloseSeatClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "封闭麦位");
        MobclickAgent.onEvent(activity, "10011", map);
        activity.presenter.setSeatMode(activity.selectedSeat.getId());
        activity.hostPop.dismiss();
    }
}
