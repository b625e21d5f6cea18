/*
 * Ends a seat's emoji GIF after its duration. It re-enables gifts if this seat sent the GIF,
 * clears the image and the seat code, refreshes the seat in the adapter and hides the gray mask.
 */
package com.app.chatRoom;

import android.view.View;

class SeatGifHideTask implements Runnable
{
    final SeatGifLoadCallback parent;

    SeatGifHideTask(SeatGifLoadCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        if (this.parent.seat.isBySelf()) {
            this.parent.activity.giftReady = true;
        }
        this.parent.view.setImageDrawable(null);
        this.parent.seat.setCode("");
        this.parent.activity.liveSeatAdapter.updateEmoji(this.parent.index, this.parent.seat);
        this.parent.activity.grayMaskView.setVisibility(View.GONE);
    }
}
