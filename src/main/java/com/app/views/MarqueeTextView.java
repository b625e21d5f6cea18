/*
 * Times a marquee run and calls the OnMarqueeFinishListener once duration milliseconds of
 * visible-window time have passed. startMarquee records the start and posts finishCheck, and
 * checkFinish either fires the listener or reposts itself for the time left. Window visibility
 * changes pause and resume the clock, and detaching cancels the check.
 */
package com.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose marquee runs for a given time and then tells its OnMarqueeFinishListener.
 */
@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
    /**
     * A value of -1 means no run has started here, and in scrollPauseTime it means the run is not
     * paused.
     */
    long scrollStartTime = -1;
    long scrollPauseTime = -1;
    boolean restartScroll = true;
    private long duration;
    private OnMarqueeFinishListener finishListener;
    private final Runnable finishCheck = new Runnable() {
        @Override
        public void run() {
            checkFinish();
        }
    };

    public interface OnMarqueeFinishListener {
        void onMarqueeFinish();
    }

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the marquee over and reports its end once it has run for duration milliseconds.
     */
    public void startMarquee(OnMarqueeFinishListener listener, long duration) {
        this.finishListener = listener;
        this.duration = duration;
        removeCallbacks(finishCheck);
        new MarqueeRestartTask(this).run();
        scrollStartTime = SystemClock.uptimeMillis();
        restartScroll = false;
        postDelayed(finishCheck, duration);
    }

    private void checkFinish() {
        if (scrollStartTime < 0 || finishListener == null) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - scrollStartTime;
        if (elapsed >= duration) {
            OnMarqueeFinishListener listener = finishListener;
            // The listener is cleared before it is called, so it fires only once, and a
            // startMarquee made from inside onMarqueeFinish keeps its new listener.
            finishListener = null;
            listener.onMarqueeFinish();
        } else {
            // The check can run early after a pause has shifted the start, so it waits for exactly
            // the time remaining.
            postDelayed(finishCheck, duration - elapsed);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            if (scrollStartTime >= 0 && scrollPauseTime < 0) {
                scrollPauseTime = SystemClock.uptimeMillis();
                removeCallbacks(finishCheck);
            }
        } else if (scrollPauseTime >= 0) {
            // The hidden time is added to the start so it does not count. Example: start 1000,
            // duration 5000, hidden from 3000 to 10000 gives start 8000, elapsed 2000, and a new
            // check 3000 later.
            scrollStartTime += SystemClock.uptimeMillis() - scrollPauseTime;
            scrollPauseTime = -1;
            checkFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(finishCheck);
        new MarqueeResetTask(this).run();
    }
}
