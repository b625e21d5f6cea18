/*
 * Mute handler for the selected seat's user: calls loadSeatList with that user id, broadcasts a
 * MUTEMSG carrying the seat, marks the seat's user_chat true, records the id in mutedUserIds and
 * refreshes the seat adapter.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.protocol.bean.AgroaMsg;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class MuteUserClickListener implements View.OnClickListener {
    final CpRoomActivity activity;

    MuteUserClickListener(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.presenter.loadSeatList(this.activity.selectedSeat.getUser_id());
        this.activity.hostPopup.dismiss();
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.MUTEMSG.getVelue();
        agroaMsg.seatInfo = this.activity.selectedSeat;
        // The seat is serialised here, before setUser_chat(true) below, so the broadcast carries
        // the seat's earlier user_chat value.
        AgoraHelper.getInstance().sendChannelMessage(this.activity.presenter.getChannelName(), new Gson().toJson(agroaMsg));
        this.activity.selectedSeat.setUser_chat(true);
        // The contains check keeps this click from adding an id that mutedUserIds already holds.
        if (!this.activity.mutedUserIds.contains(Integer.valueOf(this.activity.selectedSeat.getUser_id()))) {
            this.activity.mutedUserIds.add(Integer.valueOf(this.activity.selectedSeat.getUser_id()));
        }
        this.activity.liveSeatAdapter.notifyDataSetChanged();
    }
}
