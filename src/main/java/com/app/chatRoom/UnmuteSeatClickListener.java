/*
 * Logs an analytics event, calls setSeatType for the selected seat's id and closes the host popup.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class UnmuteSeatClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    UnmuteSeatClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> eventMap = new HashMap();
        eventMap.put("src", "解除禁麦");
        MobclickAgent.onEvent(this.activity, "10011", eventMap);
        this.activity.presenter.setSeatType(this.activity.selectedSeat.getId());
        // The toast is shown whatever setSeatType does, since nothing here checks a result.
        Toast.makeText(this.activity, "解除禁麦", Toast.LENGTH_LONG).show();
        this.activity.hostPopup.dismiss();
    }
}
