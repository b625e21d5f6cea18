/*
 * Plays frame images loaded from resource ids, 111 ms each, and reports start and finish to an
 * optional AnimationCallback. start posts a FrameTicker on a Handler, and the ticker reposts
 * itself through scheduleNextFrame until the last frame is current. It then calls onAnimationEnd,
 * which stops the animation and notifies the callback when one is set. stop and onAnimationEnd
 * both remove any pending ticker.
 */
package com.app.chatRoom.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

public class FrameAnimationDrawable extends AnimationDrawable {
    private Handler handler;
    private int duration;
    private Runnable frameRunnable;
    private AnimationCallback callback;

    public FrameAnimationDrawable(Context context, int[] frameIds) {
        for (int i = 0; i < frameIds.length; i++) {
            addFrame(ContextCompat.getDrawable(context, frameIds[i]), 111);
        }
        handler = new Handler();
        frameRunnable = new FrameTicker(this);
    }

    final void onAnimationEnd() {
        if (callback != null) {
            stop();
            callback.onAnimationFinish();
        }
        handler.removeCallbacks(frameRunnable);
    }

    @Override
    public void start() {
        super.start();
        scheduleNextFrame();
        if (callback != null) callback.onAnimationStart();
    }

    public void play(AnimationCallback callback) {
        this.callback = callback;
        start();

    }

    public interface AnimationCallback {
        void onAnimationStart();

        void onAnimationFinish();
    }

    final void scheduleNextFrame() {
        // The tick interval is the longest frame duration, capped at 1000 ms, and is computed once
        // and kept in duration; with every frame at 111 ms it is 111.
        handler.postDelayed(frameRunnable, duration == 0 ? computeDuration() : duration);
    }

    @Override
    public void stop() {
        super.stop();
        handler.removeCallbacks(frameRunnable);
    }

    private int computeDuration() {
        for (int i = 0; i < getNumberOfFrames(); i++) {
            if (duration < getDuration(i))
                duration = getDuration(i);
        }
        return duration > 1000 ? 1000 : duration;
    }

    public void setCallback(final AnimationCallback callback) {
        this.callback = callback;
    }
}
