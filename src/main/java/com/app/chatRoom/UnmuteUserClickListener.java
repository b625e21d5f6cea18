/*
 * Mirror of MuteUserClickListener: calls loadSeatOrder with the selected seat's user id,
 * broadcasts an ALLOWMSG carrying the seat, clears its user_chat flag and removes the id from
 * mutedUserIds. Unlike the mute path, it does not refresh the seat adapter.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.protocol.bean.AgroaMsg;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class UnmuteUserClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    UnmuteUserClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.loadSeatOrder(this.activity.selectedSeat.getUser_id());
        this.activity.hostPopup.dismiss();
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.ALLOWMSG.getVelue();
        agroaMsg.seatInfo = this.activity.selectedSeat;
        // The seat is serialised before setUser_chat(false) runs, so the message carries the
        // earlier user_chat value.
        AgoraHelper.getInstance().sendChannelMessage(this.activity.presenter.getChannelName(), new Gson().toJson(agroaMsg));
        this.activity.selectedSeat.setUser_chat(false);
        if (this.activity.mutedUserIds.contains(Integer.valueOf(this.activity.selectedSeat.getUser_id()))) {
            // i is an int, so remove(i) resolves to List.remove(int index) and removes by
            // position, not by Integer value.
            for (int i = 0; i < this.activity.mutedUserIds.size(); i++) {
                if (this.activity.mutedUserIds.get(i).intValue() == this.activity.selectedSeat.getUser_id()) {
                    this.activity.mutedUserIds.remove(i);
                }
            }
        }
    }
}
