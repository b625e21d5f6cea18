/*
 * Player callback for AutoShopFragment's SVGA animation view. When playback finishes, it logs the
 * event and hides the view, and it ignores the pause, repeat and step callbacks.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

//svgar播放结束之后，我们需要把它的显示设置成隐藏
class SvgaCallback implements SVGACallback {

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        Logger.debug("XX", "SVGA礼物播放完了");
        // Hiding the view on finish keeps the last frame from staying on screen.
        parent.svgaView.setVisibility(View.GONE);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }

    final AutoShopFragment parent;

    SvgaCallback(AutoShopFragment autoShopFragment) {
        parent = autoShopFragment;
    }
}
