/*
 * Sends a prepared room-entry message to the Agora channel after a delay. EnterRoomTask posts this
 * task 2000 ms later when it finds the channel not yet joined. It then repeats EnterRoomTask's
 * car-gift announcement: if the room info carries a user_car_gift and not_signalling_notify is 0,
 * that gift goes out as a CAR action.
 */
package com.app.chatRoom;

import com.app.model.agora.GiftAgora;
import com.app.model.agora.SimpleLiveMsgAgora;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.SimpleGiftAgoraInfoB;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class EnterRoomMsgTask implements Runnable {
    final EnterRoomTask enterTask;
    final SimpleLiveMsgAgora agoraMsg;

    EnterRoomMsgTask(EnterRoomTask enterTask, SimpleLiveMsgAgora agoraMsg) {
        this.enterTask = enterTask;
        this.agoraMsg = agoraMsg;
    }

    @Override
    public void run() {
        AgoraHelper.getInstance().sendChannelMessage(enterTask.activity.presenter.getChannelName(),
                new Gson().toJson(agoraMsg));
        {
            if (enterTask.activity.liveRoomInfo != null && enterTask.activity.liveRoomInfo.getUser_car_gift() != null) {
                // userId is the one EnterRoomTask was built with, so only the current user's own
                // entry announces the gift.
                if (enterTask.userId == enterTask.activity.presenter.getCurrentUser().getId()) {
                    GiftNotifyB giftB = enterTask.activity.liveRoomInfo.getUser_car_gift();
                    // This marks the room info's own notification object as type 2 before it is
                    // copied, and GiftShowTask skips its light effects for type 2.
                    giftB.setGift_type(2);
                    GiftAgora simpleGiftAgora = new GiftAgora();
                    simpleGiftAgora.action = AgroaMsg.ActionType.CAR.getVelue();
                    Gson gson = new Gson();
                    // The Gson round trip turns the notification into a SimpleGiftAgoraInfoB by
                    // matching JSON field names, and fields with no counterpart are dropped.
                    simpleGiftAgora.gift = gson.fromJson(gson.toJson(giftB), SimpleGiftAgoraInfoB.class);
                    if (enterTask.activity.liveRoomInfo != null && enterTask.activity.liveRoomInfo.getNot_signalling_notify() == 0) {
                        AgoraHelper.getInstance().sendChannelMessage(enterTask.activity.presenter.getChannelName(), new Gson().toJson(simpleGiftAgora));
                    }
                }
            }
        }
    }
}
