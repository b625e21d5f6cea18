/*
 * Host popup action that mutes the selected seat. It logs event 10011 with src 禁麦, shows a 禁麦
 * toast, asks the presenter's setSeatTheme for that seat, then closes hostPopup. selectedSeat is
 * read without a check, so it must be non-null.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CpRoomMuteSeatClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    CpRoomMuteSeatClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> eventMap = new HashMap();
        eventMap.put("src", "禁麦");
        MobclickAgent.onEvent(this.activity, "10011", eventMap);
        Toast.makeText(this.activity, "禁麦", Toast.LENGTH_LONG).show();
        // Passes the seat id, not the user id. The toast shows before the request, without waiting
        // for a result.
        this.activity.presenter.setSeatTheme(this.activity.selectedSeat.getId());
        this.activity.hostPopup.dismiss();
    }
}
