/*
 * Disables the selected seat's microphone from the host menu. It logs analytics event "10011"
 * labelled with the action, shows a toast, passes the seat id to setSeatTheme and closes the menu.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MuteSeatMicClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    MuteSeatMicClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "禁麦");
        MobclickAgent.onEvent(activity, "10011", map);
        Toast.makeText(activity, "禁麦", Toast.LENGTH_LONG).show();
        activity.presenter.setSeatTheme(activity.selectedSeat.getId());
        activity.hostPop.dismiss();
    }
}
