/*
 * Seat invite handler: logs an analytics event, then looks for a seat the current user already
 * holds. If one is found, setSeatInfo is called with the selected seat id and that held seat, and
 * LeaveSeatCallback broadcasts the result with its user cleared. Otherwise only setSeatMicState is
 * called for the selected seat.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.protocol.bean.LiveSeatB;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class InviteToSeatClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    InviteToSeatClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> eventMap = new HashMap();
        eventMap.put("src", "上麦");
        MobclickAgent.onEvent(this.activity, "10011", eventMap);
        LiveSeatB heldSeat = null;
        int i = 0;
        // Linear scan that stops at the first seat whose user_id equals the current user's id.
        // heldSeat stays null when no seat matches.
        while (i < this.activity.seats.size()) {
            if (this.activity.presenter.getCurrentUser().getId() == this.activity.seats.get(i).getUser_id()) {
                heldSeat = this.activity.seats.get(i);
                break;
            }
            i++;
        }
        if (heldSeat != null) {
            this.activity.presenter.setSeatInfo(this.activity.selectedSeat.getId(), heldSeat, 0, new LeaveSeatCallback(this));
        } else {
            this.activity.presenter.setSeatMicState(this.activity.selectedSeat.getId(), 0, false);
        }
        this.activity.hostPopup.dismiss();
    }
}
