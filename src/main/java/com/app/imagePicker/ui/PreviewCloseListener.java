/*
 * Forwards the pager adapter's close event to the activity's closePreview, so each preview
 * subclass chooses how to finish.
 */
package com.app.imagePicker.ui;

import com.app.imagePicker.adapter.PreviewPagerAdapter;

class PreviewCloseListener implements PreviewPagerAdapter.PreviewAdapterListener {
	final ImagePreviewBaseActivity activity;

	PreviewCloseListener(ImagePreviewBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
		activity.closePreview();
	}
}
