/*
 * Mutes chat for the selected seat's user. After calling loadSeatList and closing the menu, it
 * broadcasts a MUTEMSG channel message with the seat, sets the chat flag to true and records the
 * user id in mutedUserIds.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.model.protocol.bean.AgroaMsg;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class MuteSeatClickListener implements View.OnClickListener {

    final ChatRoomActivity activity;

    MuteSeatClickListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadSeatList(activity.selectedSeat.getUser_id());
        activity.hostPop.dismiss();

        //×××发送消息××××
        AgroaMsg msg = new AgroaMsg();
        msg.action = AgroaMsg.ActionType.MUTEMSG.getVelue();
        msg.seatInfo = activity.selectedSeat;
        String jsonMsg = new Gson().toJson(msg);
        AgoraHelper.getInstance().sendChannelMessage(activity.presenter.getChannelName(),
                jsonMsg);
        activity.selectedSeat.setUser_chat(true);
        // The contains check keeps each id at most once, so the single removal in
        // AllowSeatChatClickListener clears it.
        if (!activity.mutedUserIds.contains(activity.selectedSeat.getUser_id())) {
            activity.mutedUserIds.add(activity.selectedSeat.getUser_id());
        }
        // Redraws the danmu list after the muted set has changed.
        activity.danmuAdapter.notifyDataSetChanged();
    }
}
