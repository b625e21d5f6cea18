/*
 * Logs an analytics event under id 10011 with its own src label, then calls setSeatLevel with the
 * selected seat's id and closes the host popup.
 */
package com.app.chatRoom;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class UnlockSeatClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    UnlockSeatClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> eventMap = new HashMap();
        eventMap.put("src", "解封此麦位");
        MobclickAgent.onEvent(this.activity, "10011", eventMap);
        this.activity.presenter.setSeatLevel(this.activity.selectedSeat.getId());
        this.activity.hostPopup.dismiss();
    }
}
