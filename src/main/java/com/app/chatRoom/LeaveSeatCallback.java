/*
 * Result callback for InviteToSeatClickListener's setSeatInfo request. It takes the returned seat,
 * sets its user id to 0 and broadcasts it as a MODIFYRSEAT message, in JSON, on the room's Agora
 * channel.
 */
package com.app.chatRoom;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.LiveSeatB;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class LeaveSeatCallback extends DataCallback {
    final InviteToSeatClickListener owner;

    LeaveSeatCallback(InviteToSeatClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void dataCallback(Object object) {
        resetSeat((LiveSeatB) object);
    }

    public void resetSeat(LiveSeatB seatInfo) {
        // The user is cleared before serialising, so receivers get the seat with no user.
        seatInfo.setUser_id(0);
        AgroaMsg agroaMsg = new AgroaMsg();
        agroaMsg.action = AgroaMsg.ActionType.MODIFYRSEAT.getVelue();
        agroaMsg.seatInfo = seatInfo;
        AgoraHelper.getInstance().sendChannelMessage(this.owner.activity.presenter.getChannelName(), new Gson().toJson(agroaMsg));
    }
}
