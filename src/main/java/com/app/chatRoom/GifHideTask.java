/*
 * Ends a GIF shown through GifLoadCallback: it hides and empties the view, re-enables sending,
 * makes the gray mask transparent and recycles the drawable.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatroomwidget.R;

import pl.droidsonroids.gif.GifDrawable;

class GifHideTask implements Runnable {
    final GifLoadCallback callback;
    final GifDrawable gifDrawable;

    GifHideTask(GifLoadCallback callback, GifDrawable gifDrawable) {
        this.callback = callback;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public void run() {
        callback.gifView.setVisibility(View.GONE);
        // The view drops the drawable before it is recycled, so the view no longer refers to freed
        // frames.
        callback.gifView.setImageDrawable(null);
        callback.activity.sendingGif = true;
        callback.activity.grayMaskView.setBackgroundColor(
                callback.activity.getResources().getColor(R.color.transparent)
        );
        if (!gifDrawable.isRecycled()) {
            gifDrawable.recycle();
        }
    }
}
