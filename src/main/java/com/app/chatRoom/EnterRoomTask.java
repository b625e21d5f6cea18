/*
 * Runs the local side of entering a voice chat room. When the user is the host of this channel, it
 * shows the host avatar and sets the Agora client role to 1. On first entry into a room it builds
 * an entry topic message from the current user's profile. It sends that message at once if the
 * channel is joined, or defers it through EnterRoomMsgTask. It also announces the user's car gift
 * and calls muteRemoteStream(uid, false) for each seated user with a microphone.
 */
package com.app.chatRoom;

import android.text.TextUtils;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.app.model.agora.GiftAgora;
import com.app.model.agora.SimpleLiveMsgAgora;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.model.protocol.bean.SimpleGiftAgoraInfoB;
import com.app.model.protocol.bean.SimpleLiveMsg;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class EnterRoomTask implements Runnable {
    final ChatRoomActivity activity;
    final String accountToken;
    final int userId;

    EnterRoomTask(ChatRoomActivity activity, String accountToken, int userId) {
        this.activity = activity;
        this.accountToken = accountToken;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Both conditions are needed: the token must name this channel, and the current user's id
        // must equal getRoomType(). That value is treated as the host's id here and in
        // OnlineCountUpdater and VoiceVolumeUpdater.
        if (accountToken.equals(activity.presenter.getChannelName()) && activity.presenter.getCurrentUser().getId() == activity.presenter.getRoomType()) {
            if (activity.presenter.getChannelId() != null) {
                activity.imageLoader.displayImage(activity.presenter.getChannelId(), activity.hostAvatar, R.drawable.img_load_default);
            }
            AgoraHelper.getInstance().setClientRole(1);
        }
        // When previousRoomId equals the current room id, the room was already entered and nothing
        // below runs; for example, previous 12 and current 15 builds and sends the message.
        if (activity.previousRoomId != FRuntimeData.getInstance().getCurrentRoomId()) {
            SimpleLiveMsgAgora seatInfoAgora = new SimpleLiveMsgAgora();
            seatInfoAgora.action = AgroaMsg.ActionType.SENDTOPICMSG.getVelue();
            seatInfoAgora.user_id = activity.presenter.getCurrentUser().getId();
            seatInfoAgora.seatInfo = new SimpleLiveMsg();
            seatInfoAgora.seatInfo.setMsgType(1);
            seatInfoAgora.seatInfo.setLiveMsg("进入房间");
            // Service time and online count keep their defaults when the room info has not arrived
            // yet.
            if (activity.liveRoomInfo != null) {
                seatInfoAgora.service_time = activity.liveRoomInfo.getService_time();
            }
            if (activity.liveRoomInfo != null) {
                seatInfoAgora.seatInfo.onlineNum = activity.liveRoomInfo.getUser_num();
            }

            seatInfoAgora.seatInfo.setUser_id(activity.presenter.getCurrentUser().getId());
            seatInfoAgora.seatInfo.setNickname(activity.presenter.getCurrentUser().getNickname());
            seatInfoAgora.seatInfo.setSegment(activity.presenter.getCurrentUser().getSegment());
            seatInfoAgora.seatInfo.setSegment_image_small_url(activity.presenter.getCurrentUser().getSegment_image_small_url());
            // A non-empty medal list wins, and the single medal URL is used only when the list is
            // null or empty and the URL is non-empty, so at most one of the two is set.
            if (activity.presenter.getCurrentUser().getMedal_image_urls() != null && activity.presenter.getCurrentUser().getMedal_image_urls().size() > 0) {
                seatInfoAgora.seatInfo.setMedal_image_urls(activity.presenter.getCurrentUser().getMedal_image_urls());
            } else {
                if (!TextUtils.isEmpty(activity.presenter.getCurrentUser().getMedal_image_url())) {
                    seatInfoAgora.seatInfo.setMedal_image_url(activity.presenter.getCurrentUser().getMedal_image_url());
                }
            }
            // This runs only for the user this task was created for, and only while roomReady is
            // false. roomReady becomes true on both the immediate and the deferred path, so a
            // later run does not send again.
            if (userId == activity.presenter.getCurrentUser().getId() && !activity.roomReady) {
                if (activity.channelJoined) {
                    if (activity.liveRoomInfo != null && activity.liveRoomInfo.getNot_signalling_notify() == 0) {
                        AgoraHelper.getInstance().sendChannelMessage(activity.presenter.getChannelName(), new Gson().toJson(seatInfoAgora));
                    }
                    if (activity.liveRoomInfo != null && activity.liveRoomInfo.getUser_car_gift() != null) {
                        if (userId == activity.presenter.getCurrentUser().getId()) {
                            GiftNotifyB giftB = activity.liveRoomInfo.getUser_car_gift();
                            // This changes the notification held by liveRoomInfo itself, not a
                            // copy.
                            giftB.setGift_type(2);
                            GiftAgora simpleGiftAgora = new GiftAgora();
                            simpleGiftAgora.action = AgroaMsg.ActionType.CAR.getVelue();
                            Gson gson = new Gson();
                            simpleGiftAgora.gift = gson.fromJson(gson.toJson(giftB), SimpleGiftAgoraInfoB.class);
                            if (activity.liveRoomInfo != null && activity.liveRoomInfo.getNot_signalling_notify() == 0) {
                                AgoraHelper.getInstance().sendChannelMessage(activity.presenter.getChannelName(), new Gson().toJson(simpleGiftAgora));
                            }
                        }
                    }
                } else {
                    // The channel is not joined yet, so the same message object is handed to
                    // EnterRoomMsgTask to send 2000 ms later.
                    activity.messageHandler.postDelayed(new EnterRoomMsgTask(this, seatInfoAgora), 2000);
                }
                activity.roomReady = true;
            }
            if (activity.seatList != null) {
                // Seats with user_id 0 are empty and are skipped.
                for (LiveSeatB seatB : activity.seatList) {
                    if (seatB.getUser_id() > 0) {
                        if (seatB.isMicrophone()) {
                            AgoraHelper.getInstance().muteRemoteStream(seatB.getUser_id(), false);

                        }
                    }
                }
            }

        }
    }
}
