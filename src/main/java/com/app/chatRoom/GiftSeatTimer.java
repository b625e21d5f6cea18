/*
 * Countdown that ends a room game animation and posts its result. Each tick checks
 * millisUntilFinished / 500. At 6, a one-index game stops the spinning animation, shows the drawn
 * face on the main icon and adds a result message. The slot machine reveals its three reels at 8,
 * 7 and 6. onFinish hides the game layout, clears the main icon and the shared timer fields, and
 * may re-arm sending.
 */
package com.app.chatRoom;

import android.os.CountDownTimer;
import android.view.View;

import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.LiveSeatB;

import java.util.List;

/**
 * 控制游戏动画播放
 */
class GiftSeatTimer extends CountDownTimer {

    final ChatRoomActivity activity;
    final int[] seatIndices;
    final String type;
    final LiveSeatB seat;
    final List<Integer> userIds;
    final boolean restoreBackground;

    /**
     * seatIndices holds one result index, or three for the slot machine; userIds chooses a color
     * array per reel from colorArrays.
     */
    GiftSeatTimer(ChatRoomActivity activity, long millisInFuture, long countDownInterval, int[] seatIndices, String type, LiveSeatB seat, List<Integer> userIds, boolean restoreBackground) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
        this.seatIndices = seatIndices;
        this.type = type;
        this.seat = seat;
        this.userIds = userIds;
        this.restoreBackground = restoreBackground;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division maps a window of ticks to one value; for example, 3200 ms left gives 6
        // and 3600 gives 7. The step runs only for a tick that falls between 3000 and 3499 ms, and
        // more than once if several ticks land there.
        if (millisUntilFinished / 500 == 6) {//隐藏加载动画和倒计时，显示结果并展示消息
            if (activity.laohujiAnimation != null) {
                activity.laohujiAnimation.stop();
            }

            // Each single-index game uses its own drawable array on the activity, and
            // seatIndices[0] must be a valid index into it.
            if(seatIndices.length == 1){
                // results holds the drawable resource id that is shown, not the index.
                int [] results = new int[1];
                if(type.equals(ChatRoomActivity.MORA_CODE)){
                    activity.laohujiMainIcon.setImageResource(activity.moraResults[seatIndices[0]]);
                    results [0] = activity.moraResults [seatIndices[0]];
                    activity.addGameResultMsg(seat,results);
                }else if (type.equals(ChatRoomActivity.DICE_CODE)){
                    activity.laohujiMainIcon.setImageResource(activity.diceResults[seatIndices[0]]);
                    results [0] = activity.diceResults[seatIndices[0]];
                    activity.addGameResultMsg(seat,results);
                }else if (type.equals(ChatRoomActivity.PUMPING_NUMBER_CODE)){
                    activity.laohujiMainIcon.setImageResource(activity.sequenceResults[seatIndices[0]]);
                    results [0] = activity.sequenceResults[seatIndices[0]];
                    // Pumping number passes the index itself to addSequenceResultMsg, not the
                    // drawable stored in results.
                    activity.addSequenceResultMsg(seat,seatIndices[0]);
                }else if (type.equals(ChatRoomActivity.FLIPCOIN_CODE)){
                    activity.laohujiMainIcon.setImageResource(activity.coinResults[seatIndices[0]]);
                    results [0] = activity.coinResults[seatIndices[0]];
                    activity.addGameResultMsg(seat,results);
                }
            }

        }
        if (seatIndices.length > 1 && type.equals(ChatRoomActivity.SLOT_MACHINE_CODE)) {//老虎机停止动画，并显示结果
            // results is rebuilt on every tick, so only the last reel's tick fills all three
            // entries before addGameResultMsg.
            int [] results = new int[3];
            // Reels stop one at a time: the first between 4000 and 4499 ms left, the second
            // between 3500 and 3999, and the third between 3000 and 3499.
            if (millisUntilFinished / 500 == 8) {
                activity.laohujiIcons[0].setVisibility(View.VISIBLE);
                if (userIds != null && userIds.size() > 0) {
                    // colorArrays is looked up by each user id and its value cast to int[];
                    // userIds needs at least three entries for the later reels.
                    activity.laohujiIcons[0].setImageResource(((int[]) activity.colorArrays.get(userIds.get(0)))[seatIndices[0]]);
                    results[0] = ((int[]) activity.colorArrays.get(userIds.get(0)))[seatIndices[0]];
                } else {
                    // Without user ids, fixed red, green and gold arrays are used, and
                    // addGameResultMsg is never called.
                    activity.laohujiIcons[0].setImageResource(activity.redColors[seatIndices[0]]);
                }
            } else if (millisUntilFinished / 500 == 7) {
                activity.laohujiIcons[1].setVisibility(View.VISIBLE);
                if (userIds != null && userIds.size() > 0) {
                    activity.laohujiIcons[1].setImageResource(((int[]) activity.colorArrays.get(userIds.get(1)))[seatIndices[1]]);
                    results[1] = ((int[]) activity.colorArrays.get(userIds.get(1)))[seatIndices[1]];
                } else {
                    activity.laohujiIcons[1].setImageResource(activity.greenColors[seatIndices[1]]);
                }
            } else if (millisUntilFinished / 500 == 6) {
                activity.laohujiIcons[2].setVisibility(View.VISIBLE);
                if (userIds != null && userIds.size() > 0) {
                    activity.laohujiIcons[2].setImageResource(((int[]) activity.colorArrays.get(userIds.get(2)))[seatIndices[2]]);
                    // All three results are recomputed here because entries set on earlier ticks
                    // were in separate arrays.
                    results[0] = ((int[]) activity.colorArrays.get(userIds.get(0)))[seatIndices[0]];
                    results[1] = ((int[]) activity.colorArrays.get(userIds.get(1)))[seatIndices[1]];
                    results[2] = ((int[]) activity.colorArrays.get(userIds.get(2)))[seatIndices[2]];
                    activity.addGameResultMsg(seat,results);
                } else {
                    activity.laohujiIcons[2].setImageResource(activity.goldColors[seatIndices[2]]);
                }
            }
        }
    }

    @Override
    public void onFinish() {
        activity.laohujiLayout.setVisibility(View.GONE);
        // Cleanup runs only while the main icon is still visible; it also cancels and clears the
        // activity's gameResultTimer, which must be non-null at that point.
        if (activity.laohujiMainIcon.getVisibility() == View.VISIBLE) {
            activity.laohujiMainIcon.setVisibility(View.GONE);
            activity.laohujiMainIcon.setImageDrawable(null);
            activity.laohujiIcon1.setVisibility(View.GONE);
            activity.laohujiIcon2.setVisibility(View.GONE);
            activity.laohujiIcon3.setVisibility(View.GONE);
            activity.laohujiAnimation = null;
            activity.gameResultTimer.cancel();
            activity.gameResultTimer = null;
        }

        // When set, sending is re-armed and the gray mask turns transparent.
        if (restoreBackground) {
            activity.sendingGif = true;
            activity.grayMaskView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        }
    }
}
