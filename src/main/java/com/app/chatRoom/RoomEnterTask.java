/*
 * Runs when a user joins the channel. When the current user is the getRoomType() user on this
 * channel, it loads the host avatar and sets the Agora client role to 1. If the activity's
 * currentRoomId differs from FRuntimeData's current room, it builds a SENDTOPICMSG entry message
 * from the current user's profile. If the joiner is the current user and spareFlag is unset, the
 * message and any car gift are sent at once when hasPendingGift is set, or otherwise 2 s later
 * through CarGiftSendTask. In that same room-mismatch branch, occupied seats with the mic on are
 * unmuted.
 */
package com.app.chatRoom;

import android.text.TextUtils;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.LiveSeatB;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class RoomEnterTask implements Runnable
{
    final CpRoomActivity activity;
    /**
     * Channel name from the join event, compared with the presenter's channel.
     */
    final String channel;
    /**
     * Uid of the joining user; CarGiftSendTask also reads it to decide whether to send the car
     * gift.
     */
    final int uid;

    RoomEnterTask(CpRoomActivity activity, String channel, int uid) {
        this.activity = activity;
        this.channel = channel;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (this.channel.equals(activity.presenter.getChannelNameValue()) && activity.presenter.getCurrentUser().getId() == activity.presenter.getRoomType()) {
            if (activity.presenter.getChannelId() != null) {
                activity.imageLoader.displayImage(activity.presenter.getChannelId(), activity.hostAvatar, R.drawable.img_load_default);
            }
            AgoraHelper.getInstance().setClientRole(1);
        }

        if (activity.currentRoomId != FRuntimeData.getInstance().getCurrentRoomId()) {
            AgroaMsg agroaMsg = new AgroaMsg();
            agroaMsg.action = AgroaMsg.ActionType.SENDTOPICMSG.getVelue();
            agroaMsg.user_id = activity.presenter.getCurrentUser().getId();
            agroaMsg.seatInfo = new LiveSeatB();
            // The seat payload carries msgType 1, the entry text and the sender's profile;
            // onlineNum is filled only when liveRoomInfo is loaded.
            agroaMsg.seatInfo.setMsgType(1);
            agroaMsg.seatInfo.setLiveMsg("进入房间");
            if (activity.liveRoomInfo != null) {
                agroaMsg.seatInfo.onlineNum = activity.liveRoomInfo.getUser_num();
            }

            agroaMsg.seatInfo.setUser_id(activity.presenter.getCurrentUser().getId());
            agroaMsg.seatInfo.setNickname(activity.presenter.getCurrentUser().getNickname());
            agroaMsg.seatInfo.setSegment(activity.presenter.getCurrentUser().getSegment());
            agroaMsg.seatInfo.setSegment_image_small_url(activity.presenter.getCurrentUser().getSegment_image_small_url());
            // A non-empty medal list takes priority; the single medal url is used only when the
            // list is null or empty.
            if (activity.presenter.getCurrentUser().getMedal_image_urls() != null && activity.presenter.getCurrentUser().getMedal_image_urls().size() > 0) {
                agroaMsg.seatInfo.setMedal_image_urls(activity.presenter.getCurrentUser().getMedal_image_urls());
            } else if (!TextUtils.isEmpty(activity.presenter.getCurrentUser().getMedal_image_url())) {
                agroaMsg.seatInfo.setMedal_image_url(activity.presenter.getCurrentUser().getMedal_image_url());
            }
            // spareFlag is set after the first immediate send or delayed scheduling, so later join
            // events in this activity skip the entry broadcast.
            if (this.uid == activity.presenter.getCurrentUser().getId() && !activity.spareFlag) {
                if (activity.hasPendingGift) {
                    AgoraHelper.getInstance().sendChannelMessage(activity.presenter.getChannelNameValue(), new Gson().toJson(agroaMsg));

                    // 发送房间座驾礼物
                    if (activity.liveRoomInfo != null && activity.liveRoomInfo.getUser_car_gift() != null) {
                        // Same car-gift send as CarGiftSendTask, but run immediately; gift_type 2
                        // stops GiftDisplayTask from showing the light and banner.
                        if (this.uid == activity.presenter.getCurrentUser().getId()) {
                            GiftNotifyB carGift = activity.liveRoomInfo.getUser_car_gift();
                            carGift.setGift_type(2);
                            AgroaMsg carMsg = new AgroaMsg();
                            carMsg.action = AgroaMsg.ActionType.CAR.getVelue();
                            carMsg.gift = carGift;
                            AgoraHelper.getInstance().sendChannelMessage(activity.presenter.getChannelNameValue(), new Gson().toJson(carMsg));
                        }
                    }
                } else {
                    // 页面不可见时延迟2秒再发送进房消息与座驾
                    activity.uiHandler.postDelayed(new CarGiftSendTask(this, agroaMsg), 2000L);
                }
                activity.spareFlag = true;
            }
            // 取消麦上用户的静音
            if (activity.seats != null) {
                // Seats with a user (id above 0) and the microphone on have their remote stream
                // unmuted.
                for (LiveSeatB seat : activity.seats) {
                    if (seat.getUser_id() > 0 && seat.isMicrophone()) {
                        AgoraHelper.getInstance().muteRemoteStream(seat.getUser_id(), false);
                    }
                }
            }
        }
    }
}
