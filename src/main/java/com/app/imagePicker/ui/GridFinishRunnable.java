/*
 * Finishes the given ImageGridActivity when run; it keeps no state beyond that reference.
 */
package com.app.imagePicker.ui;

class GridFinishRunnable implements Runnable {
	final ImageGridActivity activity;

	GridFinishRunnable(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
