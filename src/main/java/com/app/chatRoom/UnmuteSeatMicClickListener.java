/*
 * Re-enables the selected seat's microphone from the host menu. It logs analytics event "10011"
 * labelled with the action, passes the seat id to setSeatType, shows a toast and closes the menu.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class UnmuteSeatMicClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    UnmuteSeatMicClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "解除禁麦");
        MobclickAgent.onEvent(activity, "10011", map);
        activity.presenter.setSeatType(activity.selectedSeat.getId());
        Toast.makeText(activity, "解除禁麦", Toast.LENGTH_LONG)
                .show();
        activity.hostPop.dismiss();
    }
}
