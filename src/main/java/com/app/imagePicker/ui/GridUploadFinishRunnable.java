/*
 * Finishes the activity of the given GridUploadCallback; it is posted 250 ms after a successful
 * upload.
 */
package com.app.imagePicker.ui;

class GridUploadFinishRunnable implements Runnable {
	final GridUploadCallback callback;

	GridUploadFinishRunnable(GridUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.finish();
	}
}
