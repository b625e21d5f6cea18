/*
 * Routes every toast to the main looper. A call made on the main thread shows at once, and a call
 * from any other thread is posted to a handler bound to the main looper, so callers on worker
 * threads need no handler of their own.
 */
package com.app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts on the main thread, whichever thread asks.
 */
public class ToastHelper {
	/**
	 * Created when the class loads and bound to the main looper, so every post from either show
	 * method runs on the main thread.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void show(final Toast toast) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			toast.show();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					toast.show();
				}
			});
		}
	}

	public static void show(final Context context, final String text, final int duration) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, duration).show();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, duration).show();
				}
			});
		}
	}
}
