package com.app.imagePicker.ui;

import android.view.View;

import com.app.baseProduct.R;
import com.app.imagePicker.bean.ImageItem;

/**
 * Handles taps on the select box in ImagePreviewActivity and adds the current item to the picker,
 * or removes it when the box is unchecked.
 */
class PreviewCheckClickListener implements View.OnClickListener {
	final ImagePreviewActivity activity;

	PreviewCheckClickListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	// 判断是否达到图片选择上限
	@Override
	public void onClick(View v) {
		int limit = activity.picker.getSelectLimit();
		int images = activity.selectedItems.size();
		if (activity.checkBox.isChecked()) {
			if (images == limit) {
				activity.showToast(activity.getString(R.string.ip_txt_max_limit)); // 提示已经到达上限
				// Unchecks the box again so it shows no selection that the picker never recorded.
				activity.checkBox.setChecked(false);
				return;
			}
		}
		ImageItem imageItem = activity.imageItems.get(activity.position);
		// Passes the box state: checked adds the image, unchecked removes it.
		activity.picker.addSelectedImageItem(activity.position, imageItem, activity.checkBox.isChecked());
	}
}
