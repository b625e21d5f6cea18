/*
 * Complaint item of the exit popup: closes the popup, logs analytics event 10015 and opens the
 * complaints web page, with the current room id as the room_id query parameter.
 */
package com.app.chatRoom;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ComplaintClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    ComplaintClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.exitPopup.dismiss();
        MobclickAgent.onEvent(this.activity, "10015", new HashMap());
        this.activity.presenter.getAppController().getEventHandler().openWebView("/m/complaints?room_id=" + this.activity.presenter.getRoomId(), true);
    }
}
