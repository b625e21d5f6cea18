/*
 * Click handler for leaving a seat: it logs analytics event "10011" with src "下麦", asks the
 * presenter to set the selected seat's status to 0, and closes anchorSelfPopup.
 */
package com.app.chatRoom;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class CpRoomLeaveSeatListener implements View.OnClickListener {

    final CpRoomActivity activity;

    CpRoomLeaveSeatListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("src", "下麦");
        MobclickAgent.onEvent(activity, "10011", map);
        // Needs activity.selectedSeat to be set when the click arrives, since its id is read here.
        activity.presenter.setSeatStatus(activity.selectedSeat.getId(), 0);
        activity.anchorSelfPopup.dismiss();
    }
}
