/*
 * Cycles a page index on a fixed schedule: a java.util.Timer runs TickTask on its background
 * thread, which posts a message to PageHandler, and the handler, on the thread whose Looper it was
 * created with, passes the current index and page count to the listener and then advances the
 * index. Call startTimer only once per instance, because stopTimer cancels both the Timer and the
 * task.
 */
package com.app.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时自动切页Timer
 */
public class AutoPageTimer {

    private Activity activity;

    private Timer timer;

    private TimerTask timerTask;

    PageHandler handler;

    private int currentPage;

    private int pageCount;

    private PageChangeListener listener;

    public AutoPageTimer(int currentPage, int pageCount, Activity activity,@Nullable PageChangeListener listener) {
        this.handler = new PageHandler(this.activity);
        this.activity = activity;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.listener = listener;
        timer = new Timer();
        timerTask = new TickTask(this);
    }

    public interface PageChangeListener {
        void onPageChanged(int i, int pageCount);
    }

    /**
     * 开始定时器
     *
     * @param delay  延时
     * @param period 间隔
     */
    public void startTimer(long delay, long period) {
        // Timer.schedule throws IllegalStateException if this task or timer was already scheduled
        // or cancelled, so a second start, or a start after stopTimer, fails.
        timer.schedule(timerTask, delay, period);
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        timer.cancel();
        timerTask.cancel();
    }


    class PageHandler extends Handler{
        private WeakReference<Activity> activityRef;

        PageHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // When the activity is gone, ticking stops here and the listener is not called.
            if (CommonUtils.isActivityDead(activity)) {
                timer.cancel();
                timerTask.cancel();
                return;
            }

            // The listener gets every index up to pageCount - 1; past that, it wraps to 0.
            if (currentPage > (pageCount - 1)) currentPage = 0;
            if (listener != null) listener.onPageChanged(currentPage, pageCount);
            // The index advances after the callback, so the next tick reports the following page;
            // with currentPage 2 and pageCount 3 the ticks report 2, then 0.
            currentPage++;
        }
    }
}
