/*
 * Toggles voice playback for one feed row. When the row is idle it starts audio through
 * FeedItemView.startAudio; otherwise it stops the player, the countdown and the wave animation and
 * restores the full-duration label. The row's playing flag flips after either branch, and
 * AudioCountDownTimer clears it when the clip runs to its end.
 */
package com.app.jokes.widgets;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.app.service.AudioPlayManager;
import com.app.utils.CommonUtils;

class AudioClickListener implements View.OnClickListener {
    final FeedItemView feedItem;
    final AnimationDrawable drawable;

    AudioClickListener(FeedItemView feedItem, AnimationDrawable voiceAnimation) {
        this.feedItem = feedItem;
        this.drawable = voiceAnimation;
    }

    @Override
    public void onClick(View v) {

        if (!feedItem.playing) {
            // Feed duration is in seconds and the countdown needs milliseconds, so 15 becomes
            // 15000.
            feedItem.startAudio(feedItem.feed.getDuration() * 1000);
        } else {

            if (AudioPlayManager.instance().isPlaying()) {
                AudioPlayManager.instance().stop();
            }
            if (feedItem.timer != null) {
                feedItem.timer.cancel();
                feedItem.timer = null;
            }

            if (drawable != null && drawable.isRunning()) {
                drawable.stop();
            }
            feedItem.playAudioIcon.setSelected(false);
            feedItem.audioTimerView.setText(CommonUtils.formatDuration(feedItem.feed.getDuration()) + "");
        }

        feedItem.playing = !feedItem.playing;
    }
}
