/*
 * Callback for a seat's gift GIF: on load it schedules GifEndTask after the seat's gif duration,
 * so 3 seconds becomes 3000 ms. When the GIF reports its own end, it re-enables sending for the
 * user's own seat. Both paths set sendingGif, so either may come first.
 */
package com.app.chatRoom;

import com.app.model.protocol.bean.LiveSeatB;
import com.app.utils.GifLoader;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

class GiftGifCallback implements GifLoader.GifCallback {
    final ChatRoomActivity activity;
    final LiveSeatB seat;
    final GifImageView gifView;
    final int seatIndex;

    GiftGifCallback(ChatRoomActivity activity, LiveSeatB seat, GifImageView gifView, int seatIndex) {
        this.activity = activity;
        this.seat = seat;
        this.gifView = gifView;
        this.seatIndex = seatIndex;
    }

    @Override
    public void onGifLoaded(GifDrawable gifDrawable) {
        activity.messageHandler.postDelayed(new GifEndTask(this, gifDrawable), (long) (seat.getGifDuration() * 1000));
    }

    @Override
    public void onGifEnd() {
        if (seat.isBySelf()) {
            activity.sendingGif = true;
        }
    }
}
