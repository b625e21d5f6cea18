/*
 * Ends a GIF display by hiding the view the GIF was loaded into, detaching the drawable and
 * freeing it. If the GIF belonged to the current user, it also hides the gray mask that
 * SendGifCallback checks before it sends.
 */
package com.app.chatRoom;

import android.view.View;

class GifHideRunnable implements Runnable {
    final VoiceRoomGifLoadCallback parent;
    final pl.droidsonroids.gif.GifDrawable gifDrawable;

    GifHideRunnable(VoiceRoomGifLoadCallback parent, pl.droidsonroids.gif.GifDrawable gifDrawable) {
        this.parent = parent;
        this.gifDrawable = gifDrawable;
    }

    @Override
    public void run() {
        parent.gifView.setVisibility(View.GONE);
        // The drawable is detached before it is recycled, so the view never draws a recycled
        // GifDrawable.
        parent.gifView.setImageDrawable(null);
        // The isRecycled check prevents a second recycle if this drawable was already freed.
        if (!gifDrawable.isRecycled()) {
            gifDrawable.recycle();
        }
        if (parent.userId == parent.activity.roomPresenter.getCurrentUser().getId()) {
            parent.activity.grayMaskView.setVisibility(View.GONE);
        }
    }
}
