/*
 * Listens to the SVGA gift animation. When playback finishes, it logs the event and clears the
 * voice room activity's isGiftPlaying flag. Pause, repeat and step events are ignored.
 */
package com.app.chatRoom;

import com.app.util.Logger;
import com.opensource.svgaplayer.SVGACallback;

class VoiceRoomGiftAnimationCallback implements SVGACallback {

    final VioceRoomActivity activity;

    VoiceRoomGiftAnimationCallback(VioceRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        Logger.debug("XX", "SVGA礼物播放完了");
        activity.isGiftPlaying = false;
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int i, double v) {

    }
}
