/*
 * Listens to MyDecorationsActivity's SVGA player and hides the player once an animation finishes.
 * Pause, repeat and step callbacks are left empty.
 */
package com.app.yuewangame.decorationmall;

import android.view.View;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

class MyDecorationsSvgaCallback implements SVGACallback {

    private final MyDecorationsActivity activity;

    public MyDecorationsSvgaCallback(MyDecorationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        // MyDecorationsActivity sets loops to 1, so this runs after a single play.
        Logger.error("XX", "SVGA礼物播放完了");
        activity.svgaView.setVisibility(View.GONE);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }
}
