/*
 * On each page change in ImagePreviewActivity, stores the new position, checks the box if the
 * picker has that image selected, and updates the page count.
 */
package com.app.imagePicker.ui;

import android.support.v4.view.ViewPager;

import com.app.baseProduct.R;
import com.app.imagePicker.bean.ImageItem;

class PreviewPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ImagePreviewActivity activity;

	PreviewPageChangeListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
		// The index comes from the pager, so it lies within imageItems.
		ImageItem item = activity.imageItems.get(activity.position);
		boolean isSelected = activity.picker.isSelect(item);
		activity.checkBox.setChecked(isSelected);
		activity.countText.setText(activity.getString(R.string.ip_preview_image_count, activity.position + 1, activity.imageItems.size()));
	}
}
