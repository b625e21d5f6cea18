/*
 * Delayed sender, posted by RoomEnterTask, that broadcasts the prepared room-entry message on the
 * presenter's channel. If the room info carries a car gift and the joining uid is the current
 * user, it then sends a second message with the CAR action and that gift. Both messages are
 * serialized with Gson and sent through AgoraHelper.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.GiftNotifyB;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class CarGiftSendTask implements Runnable
{
    final RoomEnterTask parent;
    final AgroaMsg msg;

    CarGiftSendTask(RoomEnterTask task, AgroaMsg agroaMsg) {
        this.parent = task;
        this.msg = agroaMsg;
    }

    @Override
    public void run() {
        AgoraHelper.getInstance().sendChannelMessage(this.parent.activity.presenter.getChannelNameValue(), new Gson().toJson(msg));

        if (this.parent.activity.liveRoomInfo != null && this.parent.activity.liveRoomInfo.getUser_car_gift() != null) {
            // The car gift is set to gift_type 2 before sending; GiftDisplayTask skips the light
            // and banner effects for type 2.
            if (this.parent.uid == this.parent.activity.presenter.getCurrentUser().getId()) {
                GiftNotifyB carGift = this.parent.activity.liveRoomInfo.getUser_car_gift();
                carGift.setGift_type(2);
                AgroaMsg carMsg = new AgroaMsg();
                carMsg.action = AgroaMsg.ActionType.CAR.getVelue();
                carMsg.gift = carGift;
                AgoraHelper.getInstance().sendChannelMessage(this.parent.activity.presenter.getChannelNameValue(), new Gson().toJson(carMsg));
            }
        }
    }
}
