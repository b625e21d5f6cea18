/*
 * Restores ImageGridActivity's background alpha to fully opaque (1.0) whenever its popup window is
 * dismissed.
 */
package com.app.imagePicker.ui;

import android.widget.PopupWindow;

class GridDismissListener implements PopupWindow.OnDismissListener {
	final ImageGridActivity activity;
	
	GridDismissListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.setBackgroundAlpha(1.0f);
	}
}
