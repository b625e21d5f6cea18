/*
 * Plays the visual effects for one received gift notification. SVGA gifts set giftPlaying, which
 * pauses GiftQueueThread, and start the SVGA player. Other gifts show the gift image and fly it
 * from the sender's seat to the receiver's seat, or to each listed receiver for all-seat gifts,
 * but only in the same room. An ion effect may follow, and paid gifts other than type 2 get the
 * light effect and the gift show.
 */
package com.app.chatRoom;

import android.text.TextUtils;

import com.app.animation.AnimationHelper;
import com.app.model.protocol.bean.GiftB;
import com.app.model.protocol.bean.GiftNotifyB;
import com.app.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class GiftShowTask implements Runnable {
    final ChatRoomActivity activity;
    final GiftNotifyB gift;

    GiftShowTask(ChatRoomActivity activity, GiftNotifyB gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void run() {

        int senderPos = activity.getSeatPosition(gift.getSender_id());
        final int receiverPos = activity.getSeatPosition(gift.getUser_id());

        if (gift.getRender_type() != null && gift.getRender_type().equals(GiftB.RENDER_TYPE_SVGA)) {
            // When initYpPrefs() returns false, the SVGA gift is skipped and giftPlaying stays
            // unchanged.
            if (CommonUtils.initYpPrefs()) {
                activity.giftPlaying = true;
                activity.playSvgaGift(gift);
            }
        } else {

            // 有礼物覆盖（比如说：动图），只有同房间在礼物上显示
            if (gift.isSame_room()) {
                if (!TextUtils.isEmpty(gift.getImage_url())) {
                    activity.imageLoader.displayImage(gift.getImage_url(), activity.giftImage);
                } else if (!TextUtils.isEmpty(gift.getImage_small_url())) {
                    activity.imageLoader.displayImage(gift.getImage_small_url(), activity.giftImage);
                }
            }
            // Seat positions are cached lazily before any animation reads seatPositionArray.
            if (!activity.seatPositionsReady) {
                activity.cacheSeatPositions();
            }
            List<Integer> receiverPositions = new ArrayList<>();
            if (gift.isAllSeat() && gift.getList_receiver() != null) {
                for (int i = 0; i < gift.getList_receiver().size(); i++) {
                    // Receiver ids arrive as strings, and a non-numeric one makes parseInt throw
                    // NumberFormatException. Positions above 8 are left out of the group
                    // animation.
                    int receiverId = Integer.parseInt(gift.getList_receiver().get(i));
                    int receiver_pos = activity.getSeatPosition(receiverId);
                    if (receiver_pos <= 8) {
                        receiverPositions.add(activity.getSeatPosition(receiverId));
                    }
                }
                if (gift.isSame_room()) {
                    AnimationHelper.animateGroupIn(receiverPositions, activity.giftGroupView, activity.giftImage, senderPos, receiverPos, activity.seatPositionArray);
                }

            } else {
                if (gift.isSame_room()) {
                    AnimationHelper.animateIn(activity.giftImage, senderPos, receiverPos, activity.seatPositionArray);
                }
            }
            if (gift.getShow_ion_effects() == 1 && !TextUtils.isEmpty(gift.getIon_effects_position())) {
                activity.showIonEffect(gift);
            }
        }

        // 显示点亮特效
        if (gift.getGift_type() != 2 && !TextUtils.isEmpty(gift.getPay_type())) {
            // This block skips gift_type 2, the type EnterRoomTask gives the user_car_gift, and
            // gifts with an empty pay_type. The light effect also needs an effect image URL.
            if (!TextUtils.isEmpty(gift.getGift_effect_image_url()) && gift.getGift_effect_image_url() != null) {
                activity.showOneLightGift(gift);
            }
            // 接收者位置
            if (gift.isSame_room()) {
                activity.showGiftShow(gift);
            }
        }
    }
}
