/*
 * Reacts to SVGA playback in the seat shop. When an animation finishes it logs the fact and hides
 * the SVGA view that the preview made visible; step, pause and repeat events are ignored.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

class SeatShopSvgaCallback implements SVGACallback {
    final SeatShopActivity activity;

    SeatShopSvgaCallback(SeatShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        Logger.error("XX", "SVGA礼物播放完了");
        activity.svgaView.setVisibility(View.GONE);
    }

    @Override
    public void onRepeat() {

    }
}
