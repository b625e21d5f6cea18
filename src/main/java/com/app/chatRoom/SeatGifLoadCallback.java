/*
 * Shows a loaded seat emoji GIF in the seat's view, looping up to 10 times, and posts
 * SeatGifHideTask on uiHandler after the seat's gifDuration seconds. SeatGifHideTask reads this
 * callback's activity, view, seat and index. A null drawable schedules nothing.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.LiveSeatB;
import com.app.utils.GifLoadTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class SeatGifLoadCallback implements GifLoadTask.GifLoadListener {
    final CpRoomActivity activity;
    final GifImageView view;
    final LiveSeatB seat;
    /**
     * Adapter position of the seat, used by SeatGifHideTask for updateEmoji.
     */
    final int index;

    SeatGifLoadCallback(CpRoomActivity cpRoomActivity, GifImageView gifImageView, LiveSeatB liveSeatB, int index) {
        this.activity = cpRoomActivity;
        this.view = gifImageView;
        this.seat = liveSeatB;
        this.index = index;
    }

    @Override
    public void onGifLoaded(GifDrawable gifDrawable) {
        if (gifDrawable != null) {
            gifDrawable.setLoopCount(10);
            this.view.setImageDrawable(gifDrawable);
            // For example, a gifDuration of 1.5 gives a 1500 ms delay.
            this.activity.uiHandler.postDelayed(new SeatGifHideTask(this), (long) (this.seat.getGifDuration() * 1000.0f));
        }
    }
}
