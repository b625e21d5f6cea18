/*
 * Drives a seat's mini-game emoji (mora, dice, number draw, coin flip, slot machine) from the
 * ticks of a GiftCountdownTimer. The remaining time on each tick is bucketed into 500 ms steps. At
 * step 7 the looping animation stops, and the seat's first random index picks the final frame from
 * the matching activity array, which is shown and reported through sendGameResult or
 * sendSequenceResult. Slot machine reels appear one per step at 8, 7 and 6, and the result is sent
 * at 6. On finish the seat's game state is cleared, the adapter is refreshed and the seat's timer
 * is removed from the activity's map.
 */
package com.app.chatRoom;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.app.chatroomwidget.R;
import com.app.chatRoom.manager.GiftCountdownTimer;
import com.app.model.protocol.bean.LiveSeatB;

class GiftAnimationFrameListener implements GiftCountdownTimer.TimerCallback
{
    final CpRoomActivity activity;
    final AnimationDrawable animation;
    final LiveSeatB seat;
    final ImageView imageView;
    final ImageView[] imageViews;
    final int[] frameIds;
    /**
     * Position of the seat in liveSeatAdapter, passed to updateEmoji when the timer finishes.
     */
    final int index;

    GiftAnimationFrameListener(CpRoomActivity activity, AnimationDrawable animationDrawable, LiveSeatB liveSeatB, ImageView imageView, ImageView[] imageViews, int[] iArr, int i) {
        this.activity = activity;
        this.animation = animationDrawable;
        this.seat = liveSeatB;
        this.imageView = imageView;
        this.imageViews = imageViews;
        this.frameIds = iArr;
        this.index = i;
    }

    @Override
    public void onTimeTick(long millisUntilFinished) {
        // Integer division buckets the remaining time, so any tick with 3500 to 3999 ms left lands
        // here; for example 3900 / 500 = 7.
        if (millisUntilFinished / 500 == 7) {
            if (this.animation != null) {
                this.animation.stop();
            }
            if (this.seat.getRandomArrays() != null) {
                // Single-element holder for the resolved drawable id, which sendGameResult
                // receives as the result.
                int[] arrays = new int[1];
                if (this.seat.getCode().equals(activity.moraCode)) {
                    // The random index must be below the array length; for example, index 3 with a
                    // 3-entry moraArrays is skipped and nothing is shown or sent.
                    if (!(this.seat.getRandomArrays() == null || this.seat.getRandomArrays().length <= 0 || this.seat.getRandomArrays()[0] >= activity.moraArrays.length)) {
                        this.imageView.setImageResource(activity.moraArrays[this.seat.getRandomArrays()[0]]);
                        arrays[0] = activity.moraArrays[this.seat.getRandomArrays()[0]];
                        activity.sendGameResult(this.seat, arrays);
                    }
                } else if (this.seat.getCode().equals(activity.diceCode)) {
                    if (!(this.activity.diceArrays == null || this.seat.getRandomArrays() == null || this.seat.getRandomArrays().length <= 0 || this.seat.getRandomArrays()[0] >= activity.diceArrays.length)) {
                        this.imageView.setImageResource(activity.diceArrays[this.seat.getRandomArrays()[0]]);
                        arrays[0] = this.activity.diceArrays[this.seat.getRandomArrays()[0]];
                        this.activity.sendGameResult(this.seat, arrays);
                    }
                } else if (this.seat.getCode().equals(activity.pumpingNumberCode)) {
                    if (!(this.activity.sequenceArrays == null || this.seat.getRandomArrays() == null || this.seat.getRandomArrays().length <= 0 || this.seat.getRandomArrays()[0] >= activity.sequenceArrays.length)) {
                        this.imageView.setImageResource(activity.sequenceArrays[this.seat.getRandomArrays()[0]]);
                        arrays[0] = this.activity.sequenceArrays[this.seat.getRandomArrays()[0]];
                        // The number draw reports the raw random index, not the drawable id stored
                        // in arrays.
                        this.activity.sendSequenceResult(this.seat, this.seat.getRandomArrays()[0]);
                    }
                } else if (this.seat.getCode().equals(activity.flipcoinCode) && this.seat.getRandomArrays().length > 0 && this.seat.getRandomArrays()[0] < activity.coinArrays.length) {
                    this.imageView.setImageResource(activity.coinArrays[this.seat.getRandomArrays()[0]]);
                    arrays[0] = this.activity.coinArrays[this.seat.getRandomArrays()[0]];
                    this.activity.sendGameResult(this.seat, arrays);
                }
            }
        }
        // The slot machine reveal runs on every tick, separately from the step-7 block above.
        if (this.seat.getCode().equals(activity.slotMachineCode)) {
            ImageView[] views = this.imageViews;
            if (views == null) {
                // When no reels were passed in, the activity's three slot images are used and also
                // stored in laohujiImages.
                views = this.activity.laohujiImages = new ImageView[]{this.activity.laohujiImg1, this.activity.laohujiImg2, this.activity.laohujiImg3};
            }
            // Steps 8, 7 and 6 cover 4000–4499, 3500–3999 and 3000–3499 ms remaining, and they
            // reveal the reels left to right.
            if (millisUntilFinished / 500 == 8) {
                views[0].setVisibility(View.VISIBLE);
            } else if (millisUntilFinished / 500 == 7) {
                views[1].setVisibility(View.VISIBLE);
            } else if (millisUntilFinished / 500 == 6) {
                views[2].setVisibility(View.VISIBLE);
                // frameIds is sent only when it holds exactly three ids, one per reel.
                if (!(this.frameIds == null || this.frameIds.length != 3)) {
                    this.activity.sendGameResult(this.seat, this.frameIds);
                }
            }
        }
    }

    @Override
    public void onTimeFinished() {
        // Only the seat that started the game turns gift sending back on and makes the gray mask
        // transparent.
        if (this.seat.isBySelf()) {
            this.activity.giftReady = true;
            this.activity.grayMaskView.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
        }
        this.imageView.setImageDrawable(null);
        // Clearing the code, the self flag and the random indexes lets updateEmoji redraw the seat
        // without a game.
        this.seat.setCode("");
        this.seat.setBySelf(false);
        this.seat.setRandomArrays(null);
        this.activity.liveSeatAdapter.updateEmoji(this.index, this.seat);
        // Cancels and removes this seat's timer by seat id. Once the map is empty it is set to
        // null, so code that adds timers later must create it again.
        if (!(this.activity.seatCountdownTimers == null || this.activity.seatCountdownTimers.size() <= 0 || this.activity.seatCountdownTimers.get(this.seat.getId()) == null)) {
            this.activity.seatCountdownTimers.get(this.seat.getId()).cancel();
            this.activity.seatCountdownTimers.remove(this.seat.getId());
        }
        if (this.activity.seatCountdownTimers != null && this.activity.seatCountdownTimers.size() == 0) {
            this.activity.seatCountdownTimers.clear();
            this.activity.seatCountdownTimers = null;
        }
    }
}
