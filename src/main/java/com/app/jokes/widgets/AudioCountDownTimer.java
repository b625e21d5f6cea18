/*
 * Counts down while a row's voice clip plays, updating its remaining-time label at the interval
 * startAudio passes (one second), then resets the row's audio controls and playing flag when time
 * runs out.
 */
package com.app.jokes.widgets;

import android.os.CountDownTimer;

import com.app.service.AudioPlayManager;
import com.app.utils.CommonUtils;

class AudioCountDownTimer extends CountDownTimer {
    final FeedItemView feedItem;

    AudioCountDownTimer(FeedItemView feedItem, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.feedItem = feedItem;
    }

    public void onTick(long millisUntilFinished) {
        // Remaining milliseconds are truncated to whole seconds, so 14,600 ms shows as 14.
        feedItem.audioTimerView.setText(CommonUtils.formatDuration((int) (millisUntilFinished / 1000)) + "");
    }

    public void onFinish() {
        feedItem.timer.cancel();
        feedItem.timer = null;
        feedItem.audioTimerView.setText(CommonUtils.formatDuration(feedItem.feed.getDuration()) + "");
        feedItem.playAudioIcon.setSelected(false);
        AudioPlayManager.instance().stop();
        feedItem.voiceAnimation.stop();
        // playback ended, so the next click starts it again
        feedItem.playing = false;
    }
}
