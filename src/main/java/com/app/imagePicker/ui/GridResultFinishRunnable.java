/*
 * Finishes the activity of the given GridResultCallback; it is posted 250 ms after a successful
 * reply.
 */
package com.app.imagePicker.ui;

class GridResultFinishRunnable implements Runnable {
	final GridResultCallback callback;

	GridResultFinishRunnable(GridResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.finish();
	}
}
