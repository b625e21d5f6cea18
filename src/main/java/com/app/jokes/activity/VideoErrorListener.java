/*
 * Reports a playback error with a toast and returns false. Under MediaPlayer's contract, that lets
 * the OnCompletionListener be called next.
 */
package com.app.jokes.activity;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayActivity activity;

    VideoErrorListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showToast("播放失败,请退出重试！");
        return false;
    }
}
