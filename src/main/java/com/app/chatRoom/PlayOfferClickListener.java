/*
 * Sets the selected seat's status to 0 through the presenter, after logging analytics event 10011
 * with a source tag, then closes anchorSelfPop. selectedSeat must be non-null.
 */
package com.app.chatRoom;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class PlayOfferClickListener implements View.OnClickListener {
    final ChatRoomActivity activity;

    PlayOfferClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> analyticsData = new HashMap<>();
        analyticsData.put("src", "下麦");
        MobclickAgent.onEvent(activity, "10011", analyticsData);
        activity.presenter.setSeatStatus(activity.selectedSeat.getId(), 0);
        activity.anchorSelfPop.dismiss();
    }
}
