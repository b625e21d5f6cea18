/*
 * Hides the fragment's SVGA view once an animation finishes; the pause, repeat and step callbacks
 * do nothing.
 */
package com.app.yuewangame.fragment;

import android.view.View;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

class SvgaCallbackListener implements SVGACallback {
    final AutoShopFragment2 fragment;

    SvgaCallbackListener(AutoShopFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        //礼物播放完毕隐藏礼物view
        Logger.debug("XX", "SVGA礼物播放完了");
        // With loops set to 1 in initViews, this runs after a single pass of the preview.
        fragment.svgaView.setVisibility(View.GONE);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }
}
