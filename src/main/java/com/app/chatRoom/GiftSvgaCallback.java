/*
 * Listens to the SVGA player and acts only on the finish event. It clears giftPlaying so
 * GiftQueueThread resumes without waiting out its timeout, and hides the marquee if carInfoText is
 * still visible.
 */
package com.app.chatRoom;

import android.view.View;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

class GiftSvgaCallback implements SVGACallback {
    final ChatRoomActivity activity;

    GiftSvgaCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        Logger.debug("XX", "SVGA礼物播放完了");
        activity.giftPlaying = false;

        if (activity.carInfoText.getVisibility() == View.VISIBLE) {
            activity.hideMarquee();
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int i, double v) {
    }
}
