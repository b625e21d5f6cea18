/*
 * Handles the host menu's allow-chat action for the selected seat. It calls loadSeatOrder on the
 * presenter and closes the menu. It then broadcasts an ALLOWMSG channel message carrying the seat,
 * sets the seat's chat flag to false and removes the user from mutedUserIds.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.protocol.bean.AgroaMsg;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class AllowSeatChatClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    AllowSeatChatClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadSeatOrder(activity.selectedSeat.getUser_id());
        activity.hostPop.dismiss();

        //×××发送消息××××
        AgroaMsg msg = new AgroaMsg();
        msg.action = AgroaMsg.ActionType.ALLOWMSG.getVelue();
        msg.seatInfo = activity.selectedSeat;
        // Gson turns the message into JSON, so channel members receive the whole seat object in
        // the message.
        String jsonMsg = new Gson().toJson(msg);
        AgoraHelper.getInstance().sendChannelMessage(activity.presenter.getChannelName(),
                jsonMsg);
        activity.selectedSeat.setUser_chat(false);
        // MuteSeatClickListener adds an id only when it is absent, so at most one entry matches
        // and returning after the first removal clears it.
        if (activity.mutedUserIds.contains(activity.selectedSeat.getUser_id())) {
            for (int i = 0; i < activity.mutedUserIds.size(); i++) {
                if (activity.mutedUserIds.get(i) == activity.selectedSeat.getUser_id()) {
                    activity.mutedUserIds.remove(i);
                    return;
                }
            }
        }
    }
}
