/*
 * Shows a loaded GIF in the given view and schedules GifHideTask to remove it after durationSec
 * seconds.
 */
package com.app.chatRoom;

import com.app.utils.GifLoadTask;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class GifLoadCallback implements GifLoadTask.GifLoadListener {
    final ChatRoomActivity activity;
    final GifImageView gifView;
    final float durationSec;

    GifLoadCallback(ChatRoomActivity activity, GifImageView gifView, float durationSec) {
        this.activity = activity;
        this.gifView = gifView;
        this.durationSec = durationSec;
    }

    @Override
    public void onGifLoaded(GifDrawable gifDrawable) {
        if (gifDrawable != null) {
            // For example, durationSec 2.5 posts the hide after 2500 ms; with a null drawable
            // nothing is shown or scheduled.
            gifDrawable.setLoopCount(10);
            gifView.setImageDrawable(gifDrawable);
            activity.messageHandler.postDelayed(new GifHideTask(this, gifDrawable), (long) (durationSec * 1000));
        }
    }
}
