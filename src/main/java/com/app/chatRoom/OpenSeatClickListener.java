/*
 * Reopens a closed seat from the host menu. It logs analytics event "10011" labelled with the
 * action, then passes the seat id to setSeatLevel and dismisses the menu.
 */
package com.app.chatRoom;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 解封麦位
 */
class OpenSeatClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    OpenSeatClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "解封此麦位");
        MobclickAgent.onEvent(activity, "10011", map);
        activity.presenter.setSeatLevel(activity.selectedSeat.getId());
        activity.hostPop.dismiss();
    }
}
