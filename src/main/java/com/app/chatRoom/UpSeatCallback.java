/*
 * Empties a seat after the presenter reports back. It sets the seat's user id to 0 and broadcasts
 * it as a MODIFYRSEAT channel message, so channel members receive the emptied seat.
 */
package com.app.chatRoom;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.LiveSeatB;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class UpSeatCallback extends DataCallback {

    final UpSeatClickListener parent;

    UpSeatCallback(UpSeatClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void dataCallback(Object obj) {
        // obj must be a LiveSeatB; any other type throws ClassCastException here.
        releaseSeat((LiveSeatB)obj);
    }

    public void releaseSeat(LiveSeatB seat) {
        // This changes the passed object itself, which in UpSeatClickListener is the seat taken
        // from seatList.
        seat.setUser_id(0);
        AgroaMsg msg = new AgroaMsg();
        msg.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
        msg.seatInfo = seat;
        String jsonMsg = new Gson().toJson(msg);
        AgoraHelper.getInstance().sendChannelMessage(parent.activity.presenter.getChannelName(),
                jsonMsg);
    }
}
