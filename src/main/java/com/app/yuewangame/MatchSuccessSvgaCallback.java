/*
 * SVGA playback callback for MatchSuccessActivity's animView; only the step and finish events do
 * anything.
 */
package com.app.yuewangame;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

class MatchSuccessSvgaCallback implements SVGACallback {
    final MatchSuccessActivity activity;

    MatchSuccessSvgaCallback(MatchSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        Logger.debug("XX", "SVGA礼物播放完了");
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int i, double v) {
        // Once frame 150 is reached, playback jumps back to frame 80 and keeps playing, so that
        // stretch repeats.
        if (i >= 150) {
            activity.animView.stepToFrame(80, true);
        }
    }
}
