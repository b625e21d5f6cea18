/*
 * Waits delay milliseconds on a worker thread, then reports to the TaskCallback on the activity's
 * UI thread: onFinish after a full sleep, onCancel if the sleep is interrupted, and nothing if the
 * activity is already dead.
 */
package com.app.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;


import com.app.util.Logger;
final class DelayedRunnable implements Runnable {
    final int delay;
    final Activity activity;
    final TaskRunner.TaskCallback callback;

    DelayedRunnable(int delay, Activity activity, TaskRunner.TaskCallback callback) {
        this.delay = delay;
        this.activity = activity;
        this.callback = callback;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void run() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.info("XX测试", "页面暂缓操作出错：" + e);

            // The activity is checked again after the interruption, so no callback is posted to a
            // dead activity.
            if (CommonUtils.isActivityDead(activity)) {
                Logger.info("XX测试", "页面销毁");
                return;
            }

            activity.runOnUiThread(new OnCancelRunnable(this));
            return;
        }

        if (CommonUtils.isActivityDead(activity)) {
            Logger.info("XX测试", "页面销毁");
        }else {
            activity.runOnUiThread(new OnFinishRunnable(this));
        }
    }
}
