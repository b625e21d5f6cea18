/*
 * Closes the treasure-box dialog when its SVGA gift finishes; DialogTreasureBox.initViews sets one
 * loop and installs this callback, so dismissal follows a single playback. Pause, repeat and step
 * events are ignored.
 */
package com.app.yuewangame.views;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

class GiftSvgaCallback implements SVGACallback {
    final DialogTreasureBox dialog;

    GiftSvgaCallback(DialogTreasureBox dialog) {
        this.dialog = dialog;
    }

        @Override
        public void onPause() {

        }

        @Override
        public void onFinished() {
            Logger.debug("XX","SVGA礼物播放完了");
            dialog.dismiss();
        }

        @Override
        public void onRepeat() {

        }

        @Override
        public void onStep(int frame, double percentage) {

        }
}
