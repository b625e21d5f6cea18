/*
 * Clears a seat's emoji GIF when its play time is over; GiftGifCallback posts this after the
 * seat's gif duration. It resets the seat code, refreshes that seat, hides the gray mask,
 * re-enables sending for the user's own seat and frees the drawable.
 */
package com.app.chatRoom;

import android.view.View;

import pl.droidsonroids.gif.GifDrawable;

class GifEndTask implements Runnable {
    final GiftGifCallback callback;
    final GifDrawable gifDrawable;

    GifEndTask(GiftGifCallback callback, GifDrawable gifDrawable) {
        this.callback = callback;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public void run() {
        if (callback.seat.isBySelf()) {
            callback.activity.sendingGif = true;
        }
        callback.gifView.setImageDrawable(null);
        callback.seat.setCode("");
        callback.activity.seatAdapter.updateEmoji(callback.seatIndex, callback.seat);
        callback.activity.grayMaskView.setVisibility(View.GONE);
        // This null check is needed because GiftGifCallback schedules the task even when no
        // drawable loaded.
        if (gifDrawable != null&&!gifDrawable.isRecycled()) {
            gifDrawable.recycle();
        }
    }
}
