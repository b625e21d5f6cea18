/*
 * Handles a pick from the emoji panel in the chat room. Users not on a seat get the panel closed
 * and the gray mask shown. When sending is armed and the emoji has a positive id, the five game
 * codes go to the presenter's sendEmoji. Any other emoji is broadcast as a SENDGIF channel message
 * built from the current user's profile. Either sending path clears sendingGif, so one pick sends
 * once.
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

class EmojiSelectListener implements com.app.chatRoom.manager.EmojiSelectListener {

    final ChatRoomActivity activity;

    EmojiSelectListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(int position, EmojiB emoji) {
        // Seat membership is checked by the current user's id; seated users keep the panel open at
        // this step.
        if (!activity.isInRoomSeat(activity.presenter.getCurrentUser().getId())) {//观众
            activity.emojiContentLayout.setVisibility(View.GONE);
            activity.bottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            activity.grayMaskView.setVisibility(View.VISIBLE);
            activity.grayMaskView.setBackgroundColor(activity.getResources().getColor(R.color.color_view_mask));
        }

        // An id of zero or less is ignored, and nothing is sent while sendingGif is false.
        if (activity.sendingGif && emoji.getId() > 0) {//赠送礼物或表情
            // Game emojis take the presenter path instead of the channel message below, and the
            // panel and mask are left as they are.
            if(emoji.getCode().equals(ChatRoomActivity.SLOT_MACHINE_CODE) ||
                    emoji.getCode().equals(ChatRoomActivity.MORA_CODE) || emoji.getCode().equals(ChatRoomActivity.DICE_CODE) || emoji.getCode().equals(ChatRoomActivity.FLIPCOIN_CODE) || emoji.getCode().equals(ChatRoomActivity.PUMPING_NUMBER_CODE)){
                activity.presenter.sendEmoji(emoji);
                activity.sendingGif = false;
            }else{
                AgroaMsg agroaMsg = new AgroaMsg();
                agroaMsg.action = AgroaMsg.ActionType.SENDGIF.getVelue();
                agroaMsg.isBySelf = true;
                // The seat info carries the sender's id, nickname, segment and medals plus the
                // emoji's animated gif url, so the message alone describes both sender and
                // animation.
                agroaMsg.seatInfo = new LiveSeatB();
                agroaMsg.seatInfo.setCode(emoji.getCode());
                agroaMsg.seatInfo.setUser_id(activity.presenter.getCurrentUser().getId());
                agroaMsg.seatInfo.setNickname(activity.presenter.getCurrentUser().getNickname());
                agroaMsg.seatInfo.setGifPicUrl(emoji.getDynamic_image_url());//这个动画的gif图
                agroaMsg.seatInfo.setSegment(activity.presenter.getCurrentUser().getSegment());
                agroaMsg.seatInfo.setSegment_image_small_url(activity.presenter.getCurrentUser().getSegment_image_small_url());
                // A non-empty medal list wins; the single medal url is used only when the list is
                // null or empty and the url is not empty.
                if (activity.presenter.getCurrentUser().getMedal_image_urls() != null && activity.presenter.getCurrentUser().getMedal_image_urls().size() > 0) {
                    agroaMsg.seatInfo.setMedal_image_urls(activity.presenter.getCurrentUser().getMedal_image_urls());
                } else if (!TextUtils.isEmpty(activity.presenter.getCurrentUser().getMedal_image_url())) {
                    agroaMsg.seatInfo.setMedal_image_url(activity.presenter.getCurrentUser().getMedal_image_url());
                }
                agroaMsg.duration = emoji.getDuration();
                // The message is serialized with Gson and sent to the presenter's current channel
                // name.
                AgoraHelper.getInstance().sendChannelMessage(activity.presenter.getChannelName(), (new Gson().toJson(agroaMsg)));
                activity.sendingGif = false;
                // After sending, the panel closes and the mask shows, the same as in the
                // non-seated case above.
                activity.emojiContentLayout.setVisibility(View.GONE);
                activity.bottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                activity.grayMaskView.setVisibility(View.VISIBLE);
                activity.grayMaskView.setBackgroundColor(activity.getResources().getColor(R.color.color_view_mask));
                MobclickAgent.onEvent(activity.getActivity(), "10009", new HashMap());//友盟统计
            }
        }
    }
}
