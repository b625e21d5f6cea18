/*
 * Tracks the page shown in ImagePreviewDelActivity and refreshes its caption with the one-based
 * index and the image count.
 */
package com.app.imagePicker.ui;

import android.support.v4.view.ViewPager;

import com.app.baseProduct.R;

class DelPreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
	final ImagePreviewDelActivity activity;

	DelPreviewPageListener(ImagePreviewDelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// DeleteConfirmListener deletes the image at this position.
		activity.position = position;
		activity.descText.setText("编辑相册" + activity.getString(R.string.ip_preview_image_count, activity.position + 1, activity.imageItems.size()));
	}
}
