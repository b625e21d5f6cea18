/*
 * Handles a pick from the emoji panel. Ordinary animated emojis are sent straight to the room
 * channel as a SENDGIF message carrying the current user's details. The five game emojis (slot
 * machine, mora, dice, coin flip, number draw) go to the presenter instead. Either way giftReady
 * is cleared, and no further emoji goes out until a countdown timer sets it back when an animation
 * ends.
 */
package com.app.chatRoom;

import android.text.TextUtils;
import android.view.View;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.AgroaMsg;
import com.app.model.protocol.bean.EmojiB;
import com.app.model.protocol.bean.LiveSeatB;
import com.google.gson.Gson;
import com.io.agoralib.AgoraHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class EmojiSendListener
    implements com.app.chatRoom.manager.EmojiSelectListener
{
    final CpRoomActivity activity;

    EmojiSendListener(CpRoomActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(int index, EmojiB emoji)
    {
        // Picks are ignored while giftReady is false, or when the emoji id is zero or negative.
        if (activity.giftReady && emoji.getId() > 0)
        {
            // The code is compared with equals, so an emoji must have a non-null code once it gets
            // past the id check.
            if (!emoji.getCode().equals(CpRoomActivity.slotMachineCode) && !emoji.getCode().equals(CpRoomActivity.moraCode) && !emoji.getCode().equals(CpRoomActivity.diceCode) && !emoji.getCode().equals(CpRoomActivity.flipcoinCode) && !emoji.getCode().equals(CpRoomActivity.pumpingNumberCode))
            {
                AgroaMsg msg = new AgroaMsg();
                msg.action = AgroaMsg.ActionType.SENDGIF.getVelue();
                msg.isBySelf = true;
                msg.seatInfo = new LiveSeatB();
                msg.seatInfo.setCode(emoji.getCode());
                msg.seatInfo.setUser_id(activity.presenter.getCurrentUser().getId());
                msg.seatInfo.setNickname(activity.presenter.getCurrentUser().getNickname());
                msg.seatInfo.setGifPicUrl(emoji.getDynamic_image_url());
                msg.seatInfo.setSegment(activity.presenter.getCurrentUser().getSegment());
                // A non-empty medal list takes priority; the single medal URL is copied only when
                // the list is null or empty and the URL itself is not empty.
                if (activity.presenter.getCurrentUser().getMedal_image_urls() != null && activity.presenter.getCurrentUser().getMedal_image_urls().size() > 0)
                {
                    msg.seatInfo.setMedal_image_urls(activity.presenter.getCurrentUser().getMedal_image_urls());
                } else
                if (!TextUtils.isEmpty(activity.presenter.getCurrentUser().getMedal_image_url()))
                {
                    msg.seatInfo.setMedal_image_url(activity.presenter.getCurrentUser().getMedal_image_url());
                }
                msg.duration = emoji.getDuration();
                // The message is turned into JSON with Gson and sent on the presenter's current
                // channel name.
                AgoraHelper.getInstance().sendChannelMessage(activity.presenter.getChannelName(), (new Gson()).toJson(msg));
                activity.giftReady = false;
                // Hides the panel and lays the grey mask over the screen; the countdown timers
                // make the mask transparent again when they re-enable sending.
                activity.emojiContentLayout.setVisibility(View.GONE);
                activity.bottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                activity.grayMaskView.setVisibility(View.VISIBLE);
                activity.grayMaskView.setBackgroundColor(activity.getResources().getColor(R.color.color_view_mask));
                MobclickAgent.onEvent(activity.getActivity(), "10009", new HashMap<String, String>());
            } else
            {
                // Game emojis are handled by the presenter
                activity.presenter.sendEmoji(emoji);
                activity.giftReady = false;
            }
        }
    }
}
