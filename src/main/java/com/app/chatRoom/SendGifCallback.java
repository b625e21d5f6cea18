/*
 * Turns an emoji pick into a SENDGIF channel message. It fills an AgroaMsg with the current user's
 * seat info, the emoji code, its animated image URL and its duration, and sends it as JSON on the
 * call channel. ParseMessageRunnable reads the same seatInfo user id, GIF URL and duration on the
 * receiving side.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;

import com.app.chatRoom.manager.EmojiSelectListener;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.LiveSeatB;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;

class SendGifCallback implements EmojiSelectListener {
    final VioceRoomActivity activity;

    SendGifCallback(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(int position, EmojiB emoji) {
        AgroaMsg message = new AgroaMsg();
        message.action = AgroaMsg.ActionType.SENDGIF.getVelue();
        message.isBySelf = true;
        message.seatInfo = new LiveSeatB();
        message.seatInfo.setCode(emoji.getCode());
        message.seatInfo.setUser_id(activity.roomPresenter.getCurrentUser().getId());
        message.seatInfo.setNickname(activity.roomPresenter.getCurrentUser().getNickname());
        message.seatInfo.setGifPicUrl(emoji.getDynamic_image_url());
        message.seatInfo.setSegment(activity.roomPresenter.getCurrentUser().getSegment());
        // The medal URL is copied only when it is non-empty; otherwise the field keeps the default
        // a new LiveSeatB has.
        if (!TextUtils.isEmpty(activity.roomPresenter.getCurrentUser().getMedal_image_url())) {
            message.seatInfo.setMedal_image_url(activity.roomPresenter.getCurrentUser().getMedal_image_url());
        }
        message.duration = emoji.getDuration();
        // GifHideRunnable hides this mask when the current user's GIF ends; while it is visible, a
        // pick sends nothing and the emoji panel stays open.
        if (activity.grayMaskView.getVisibility() != View.VISIBLE) {
            AgoraHelper.getInstance().sendChannelMessage(
                    activity.callInfo.videoCallP.channel_name,
                    new Gson().toJson(message)
            );
            activity.emojiView.setVisibility(View.GONE);
        }
    }
}
