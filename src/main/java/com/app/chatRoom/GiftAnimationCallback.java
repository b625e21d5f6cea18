/*
 * SVGA playback listener for gift animations. Only onFinished acts: it clears the activity's
 * giftAnimating flag and hides the marquee if carInfoText is VISIBLE (0). Pause, repeat and step
 * events are ignored.
 */
package com.app.chatRoom;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

class GiftAnimationCallback implements SVGACallback {
    final CpRoomActivity activity;

    GiftAnimationCallback(CpRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        Logger.debug("XX", "SVGA礼物播放完了");
        this.activity.giftAnimating = false;
        if (this.activity.carInfoText.getVisibility() == 0) {
            this.activity.hideMarquee();
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int i, double v) {
    }
}
