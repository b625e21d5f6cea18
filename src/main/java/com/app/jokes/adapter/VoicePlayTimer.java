/*
 * Counts down the remaining play time of a voice feed, updating the duration label each tick. It
 * is stored in the adapter's countDownTimer, and the adapter's playingPosition names the row being
 * played. When time runs out it resets that row's item, stops audio playback and returns the
 * playing animation to its idle frame.
 */
package com.app.jokes.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.service.AudioPlayManager;

import com.app.utils.CommonUtils;
class VoicePlayTimer extends CountDownTimer {
    final TextView durationView;
    final ImageView playingIcon;
    final AnimationDrawable animation;

    final FeedAdapter adapter;

    VoicePlayTimer(FeedAdapter adapter, long millisInFuture, long countDownInterval, TextView durationView, ImageView playingIcon, AnimationDrawable animation) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.durationView = durationView;
        this.playingIcon = playingIcon;
        this.animation = animation;
    }

        /**
         * The label shows whole seconds remaining, with the fraction dropped. For example, 65400
         * ms becomes 65 seconds before formatting.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            durationView.setText("" + CommonUtils.formatDuration((int) (millisUntilFinished / 1000)));
        }

        /**
         * The adapter's countDownTimer must still be set when this runs. The playing item is reset
         * before playingPosition becomes -1, because getItemAt reads that index. Reversing the
         * order would look up position -1. The label then shows the item's full duration again,
         * and the icon is deselected.
         */
        @Override
        public void onFinish() {
            adapter.countDownTimer.cancel();
            adapter.countDownTimer = null;
            adapter.getItemAt(adapter.playingPosition).setRemin_duration(0);
            adapter.getItemAt(adapter.playingPosition).setCountDown(false);
            durationView.setText("" + CommonUtils.formatDuration(adapter
                    .getItemAt(adapter.playingPosition).getDuration()));
            Log.i("jdoe", "text:" + CommonUtils.formatDuration(adapter
                    .getItemAt(adapter.playingPosition).getDuration()));
            adapter.playingPosition = -1;
            playingIcon.setSelected(false);
            AudioPlayManager.instance().stop();
            animation.selectDrawable(0); // 设置到第一帧
            animation.stop();
        }
    }
