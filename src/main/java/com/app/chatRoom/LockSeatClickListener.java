/*
 * Logs an analytics event, then calls setSeatMode with the selected seat's id and closes the host
 * popup.
 */
package com.app.chatRoom;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class LockSeatClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    LockSeatClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> eventMap = new HashMap();
        // The src value tells the shared event id 10011 which menu item fired. LockSeat,
        // UnlockSeat, UnmuteSeat, InviteToSeat and OnSeat each send their own label.
        eventMap.put("src", "封闭麦位");
        MobclickAgent.onEvent(this.activity, "10011", eventMap);
        this.activity.presenter.setSeatMode(this.activity.selectedSeat.getId());
        this.activity.hostPopup.dismiss();
    }
}
