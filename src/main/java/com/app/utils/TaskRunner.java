/*
 * Runs a delayed task: onStart fires synchronously on the caller's thread, then a new thread runs
 * DelayedRunnable, which later delivers onFinish or onCancel.
 */
package com.app.utils;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

/**
 * 任务执行类，带延时及回调
 */
public class TaskRunner {

    public interface TaskCallback {
        void onStart();
        void onCancel();
        void onFinish();
    }

    public static void runWithDelay( Activity activity,@NotNull int delay,@NotNull TaskCallback callback) {
        callback.onStart();
        new Thread(new DelayedRunnable(delay,activity,callback)).start();
    }
}
