/*
 * Finishes the given ImageGridActivity when run, just as GridCancelRunnable and GridFinishRunnable
 * do.
 */
package com.app.imagePicker.ui;

class GridCloseRunnable implements Runnable {
	final ImageGridActivity activity;

	GridCloseRunnable(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();				
			
	}
}
