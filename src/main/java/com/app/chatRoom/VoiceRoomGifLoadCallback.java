/*
 * Load callback passed to GifLoadTask in the voice room. When a GIF arrives, it is played in
 * gifView and a delayed hide is posted on the activity's handler.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.utils.GifLoadTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Shows a loaded GIF in gifView and schedules GifHideRunnable to take it down after
 * durationSeconds.
 */
class VoiceRoomGifLoadCallback implements GifLoadTask.GifLoadListener {
    final VioceRoomActivity activity;
    final GifImageView gifView;
    /**
     * Kept for GifHideRunnable, which receives this callback. Nothing in this class reads it.
     */
    final int userId;
    final float durationSeconds;

    VoiceRoomGifLoadCallback(VioceRoomActivity activity, GifImageView gifView, int userId, float durationSeconds) {
        this.activity = activity;
        this.gifView = gifView;
        this.userId = userId;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void onGifLoaded(pl.droidsonroids.gif.GifDrawable gifDrawable) {
        // If the drawable is null, nothing is shown and no hide is scheduled.
        if (gifDrawable != null) {
            // Playback is set to ten loops, and the posted hide may end it sooner when
            // durationSeconds is short.
            gifDrawable.setLoopCount(10);
            gifView.setVisibility(View.VISIBLE);
            gifView.setImageDrawable(gifDrawable);
            // Seconds become milliseconds: 2.5 s gives a delay of 2500 ms.
            activity.handler.postDelayed(new GifHideRunnable(this, gifDrawable), (long) (durationSeconds * 1000.0f));
        }
    }
}
