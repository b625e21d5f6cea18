/*
 * Ends a full-screen gift GIF after its timed duration. It hides and clears the view, allows gifts
 * again by setting giftReady and making the gray mask transparent, and then recycles the
 * GifDrawable unless it is already recycled.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.chatroomwidget.R;

import pl.droidsonroids.gif.GifDrawable;

class GiftGifEndTask implements Runnable
{
    final GiftGifLoadCallback parent;
    final GifDrawable drawable;

    GiftGifEndTask(GiftGifLoadCallback callback, GifDrawable gifDrawable) {
        this.parent = callback;
        this.drawable = gifDrawable;
    }

    @Override
    public void run() {
        this.parent.view.setVisibility(View.GONE);
        this.parent.view.setImageDrawable(null);
        this.parent.activity.giftReady = true;
        this.parent.activity.grayMaskView.setBackgroundColor(this.parent.activity.getResources().getColor(R.color.transparent));
        // The drawable is detached from the view above, so it is no longer drawn once it is
        // recycled here.
        if (!this.drawable.isRecycled()) {
            this.drawable.recycle();
        }
    }
}
