/*
 * Drives a seat's mini-game animation from countdown ticks. When about four seconds remain, it
 * stops the frame animation and shows the result chosen by the seat's first random value for mora,
 * dice, number-drawing and coin-flip codes, then posts a result message. For the slot machine
 * code, it reveals three icons half a second apart and then posts the three result ids. When the
 * countdown finishes, it clears the seat's game state, refreshes the seat, and cancels and removes
 * that seat's countdown.
 */
package com.app.chatRoom;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.app.chatRoom.manager.GiftCountdownTimer;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.LiveSeatB;

class LuckyDrawFrameCallback implements GiftCountdownTimer.TimerCallback {
    final ChatRoomActivity activity;
    final AnimationDrawable drawable;
    final LiveSeatB seat;
    final ImageView icon;
    final ImageView[] icons;
    final int[] resIds;
    final int seatIndex;

    LuckyDrawFrameCallback(ChatRoomActivity activity, AnimationDrawable drawable, LiveSeatB seat, ImageView icon, ImageView[] icons, int[] resIds, int seatIndex) {
        this.activity = activity;
        this.drawable = drawable;
        this.seat = seat;
        this.icon = icon;
        this.icons = icons;
        this.resIds = resIds;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onTimeTick(long millis) {
        // 剩余约4秒时停止动画并显示结果
        if (millis / 500L == 8L) {
            // The test millis / 500 == 8 holds for 4000–4499 ms remaining, since integer division
            // turns the remaining time into half-second steps.
            if (drawable != null) {
                drawable.stop();
            }
            if (seat.getRandomArrays() != null) {
                // The result is wrapped in a one-element array because addGameResultMsg takes an
                // array of resource ids, the same form the slot machine passes with three.
                int[] finalResId = new int[1];
                // The first random value indexes that code's result table, and its upper bound is
                // checked: value 3 with a three-entry table shows nothing and posts no message.
                if (seat.getCode().equals(ChatRoomActivity.MORA_CODE)) {
                    if (seat.getRandomArrays() != null && seat.getRandomArrays().length > 0
                            && seat.getRandomArrays()[0] < activity.moraResults.length) {
                        icon.setImageResource(activity.moraResults[seat.getRandomArrays()[0]]);
                        finalResId[0] = activity.moraResults[seat.getRandomArrays()[0]];
                        activity.addGameResultMsg(seat, finalResId);
                    }
                } else if (seat.getCode().equals(ChatRoomActivity.DICE_CODE)) {
                    if (activity.diceResults != null && seat.getRandomArrays() != null
                            && seat.getRandomArrays().length > 0
                            && seat.getRandomArrays()[0] < activity.diceResults.length) {
                        icon.setImageResource(activity.diceResults[seat.getRandomArrays()[0]]);
                        finalResId[0] = activity.diceResults[seat.getRandomArrays()[0]];
                        activity.addGameResultMsg(seat, finalResId);
                    }
                } else if (seat.getCode().equals(ChatRoomActivity.PUMPING_NUMBER_CODE)) {
                    if (activity.sequenceResults != null && seat.getRandomArrays() != null
                            && seat.getRandomArrays().length > 0
                            && seat.getRandomArrays()[0] < activity.sequenceResults.length) {
                        icon.setImageResource(activity.sequenceResults[seat.getRandomArrays()[0]]);
                        finalResId[0] = activity.sequenceResults[seat.getRandomArrays()[0]];
                        // Number drawing posts the raw index rather than the drawable id.
                        activity.addSequenceResultMsg(seat, seat.getRandomArrays()[0]);
                    }
                } else if (seat.getCode().equals(ChatRoomActivity.FLIPCOIN_CODE) && seat.getRandomArrays().length > 0
                        && seat.getRandomArrays()[0] < activity.coinResults.length) {
                    icon.setImageResource(activity.coinResults[seat.getRandomArrays()[0]]);
                    finalResId[0] = activity.coinResults[seat.getRandomArrays()[0]];
                    activity.addGameResultMsg(seat, finalResId);
                }
            }
        }
        if (seat.getCode().equals(ChatRoomActivity.SLOT_MACHINE_CODE)) {
            ImageView[] icons = this.icons;
            // Without icons from the caller, the activity's three laohuji icon views are used and
            // stored in laohujiIcons.
            if (icons == null) {
                activity.laohujiIcons = new ImageView[]{activity.laohujiIcon1, activity.laohujiIcon2, activity.laohujiIcon3};
                icons = activity.laohujiIcons;
            }
            assert icons != null;
            // Reveal order: the first icon at 4000–4499 ms left, the second at 3500–3999, the
            // third at 3000–3499. Only with the third is the result posted, and only if resIds
            // holds exactly three ids.
            if (millis / 500L == 8L) {
                icons[0].setVisibility(View.VISIBLE);
            } else if (millis / 500L == 7L) {
                icons[1].setVisibility(View.VISIBLE);
            } else if (millis / 500L == 6L) {
                icons[2].setVisibility(View.VISIBLE);
                if (resIds != null && resIds.length == 3) {
                    activity.addGameResultMsg(seat, resIds);
                }
            }
        }
    }

    @Override
    public void onTimeFinished() {
            // Sending is re-enabled and the gray mask cleared only when this user started the
            // game.
            if(seat.isBySelf()){
                activity.sendingGif=true;
                activity.grayMaskView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            }
            icon.setImageDrawable(null);
            seat.setCode("");
            seat.setBySelf(false);
            seat.setRandomArrays(null);
            activity.seatAdapter.updateEmoji(seatIndex, seat);
            // Countdowns are keyed by seat id, and the finished seat's timer is cancelled before
            // it is removed.
            if (activity.seatCountDowns != null&&activity.seatCountDowns.size()>0) {
                if( activity.seatCountDowns.get(seat.getId())!=null){
                    activity.seatCountDowns.get(seat.getId()).cancel();
                    activity.seatCountDowns.remove(seat.getId());
                }
            }
        // Once the map is empty it is set to null, which is why the checks above test for null
        // first.
        if( activity.seatCountDowns !=null&& activity.seatCountDowns.size()==0){
            activity.seatCountDowns.clear();
            activity.seatCountDowns=null;
        }
    }
}
