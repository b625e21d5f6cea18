/*
 * Leaves the video screen on click: playback is stopped first if the view exists and is playing,
 * then the activity is closed through CommonUtils.finishDelayed.
 */
package com.app.jokes.activity;

import android.view.View;

import com.app.utils.CommonUtils;

class VideoPlayClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoPlayClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.stopPlayback();
        }

        CommonUtils.finishDelayed(activity);
    }
}
