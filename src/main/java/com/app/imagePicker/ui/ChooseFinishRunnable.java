/*
 * Finishes the callback's ImageChooseActivity when run; ImageChooseResultCallback posts it with a
 * delay.
 */
package com.app.imagePicker.ui;

class ChooseFinishRunnable implements Runnable {
	final ImageChooseResultCallback callback;

	ChooseFinishRunnable(ImageChooseResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.finish();
	}
}
