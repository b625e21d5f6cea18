/*
 * Finishes the given ImageGridActivity when run; it holds no other state.
 */
package com.app.imagePicker.ui;

class GridCancelRunnable implements Runnable {
	final ImageGridActivity activity;

	GridCancelRunnable(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
