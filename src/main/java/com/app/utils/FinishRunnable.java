/*
 * Wraps an activity so that running this task calls its finish().
 */
package com.app.utils;

import android.app.Activity;

final class FinishRunnable
		implements Runnable {
	final Activity activity;

	FinishRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
