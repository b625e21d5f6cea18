/*
 * Tracks the page shown in ImagePreviewYLActivity and refreshes its caption with the view-album
 * label, the one-based index and the image count.
 */
package com.app.imagePicker.ui;

import android.support.v4.view.ViewPager;

import com.app.baseProduct.R;

class YlPreviewPageListener extends ViewPager.SimpleOnPageChangeListener {
	final ImagePreviewYLActivity activity;

	YlPreviewPageListener(ImagePreviewYLActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
		activity.descText.setText("查看相册" + activity.getString(R.string.ip_preview_image_count, activity.position + 1, activity.imageItems.size()));
	}
}
