/*
 * Receives a loaded gift GIF, shows it in the view looping up to 10 times, and posts
 * GiftGifEndTask on the activity's uiHandler after durationSec seconds. A null drawable schedules
 * nothing.
 */
package com.app.chatRoom;

import com.app.utils.GifLoadTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class GiftGifLoadCallback implements GifLoadTask.GifLoadListener {
    final CpRoomActivity activity;
    final GifImageView view;
    final float durationSec;

    GiftGifLoadCallback(CpRoomActivity cpRoomActivity, GifImageView gifImageView, float f) {
        this.activity = cpRoomActivity;
        this.view = gifImageView;
        this.durationSec = f;
    }

    @Override
    public void onGifLoaded(GifDrawable gifDrawable) {
        if (gifDrawable != null) {
            gifDrawable.setLoopCount(10);
            this.view.setImageDrawable(gifDrawable);
            // Seconds are converted to milliseconds; for example, 2.5 becomes a 2500 ms delay.
            this.activity.uiHandler.postDelayed(new GiftGifEndTask(this, gifDrawable), (long) (this.durationSec * 1000.0f));
        }
    }
}
