/*
 * Click handler for the complaint entry of ChatRoomActivity's exit popup; it reaches exitPop and
 * presenter as package fields of the activity.
 */
package com.app.chatRoom;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Complaint button of the exit popup. It closes the popup, logs an event, then opens the complaint
 * page.
 */
class ChatRoomComplaintClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    ChatRoomComplaintClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitPop.dismiss();
        // Event 10015 is logged with an empty attribute map before the page opens.
        MobclickAgent.onEvent(activity, "10015", new HashMap());
        // Page path carries the room id unencoded; e.g. room id 42 gives
        // "/m/complaints?room_id=42".
        activity.presenter.getAppController().getEventHandler().openWebView((new StringBuilder()).append("/m/complaints?room_id=").append(activity.presenter.getRoomId()).toString(), true);
    }
}
