/*
 * Puts the current user on the selected seat. The loop looks for a seat the user already holds. If
 * one is found, setSeatInfo is called with that old seat and UpSeatCallback later empties it;
 * otherwise setSeatMicState is called for the selected seat directly.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 上麦点击事件
 */
class UpSeatClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    UpSeatClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "上麦");
        MobclickAgent.onEvent(activity, "10011", map);
        LiveSeatB seatB = null;
        // Only the first seat holding the user's id is used, because the search stops at the first
        // match.
        for (int i = 0; i < activity.seatList.size(); i++) {
            if (activity.presenter.getCurrentUser().getId() == activity.seatList.get(i).getUser_id()) {
                seatB = activity.seatList.get(i);
                break;
            }
        }
        if (seatB != null) {
            activity.presenter.setSeatInfo(activity.selectedSeat.getId(), seatB, 0, new UpSeatCallback(this));
        } else {
            activity.presenter.setSeatMicState(activity.selectedSeat.getId(), 0, false);
        }
        activity.hostPop.dismiss();
    }
}
