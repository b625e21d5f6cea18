/*
 * Runs when video playback completes. A toast appears only while Logger.enabled is true, then the
 * player screen is closed through CommonUtils.finishDelayed.
 */
package com.app.jokes.activity;

import android.media.MediaPlayer;

import com.app.util.Logger;
import com.app.utils.CommonUtils;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayActivity activity;

    VideoCompletionListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (Logger.enabled) {
            activity.showToast("播放结束！");
        }

        CommonUtils.finishDelayed(activity);
    }
}
