/*
 * Handles the reply to ImagePreviewActivity's submission, and each branch ends loading first. A
 * reply with no error shows its reason, returns the picker's selected images under
 * "extra_result_items" with result code 1004 and finishes. An error reply toasts its reason, and a
 * null reply toasts a generic error.
 */
package com.app.imagePicker.ui;

import android.content.Intent;

import com.app.controller.DataCallback;
import com.app.model.protocol.AlbumP;

class PreviewSubmitCallback extends DataCallback {
	final ImagePreviewActivity activity;

	PreviewSubmitCallback(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dataCallback(Object object) {
		AlbumP albumP = (AlbumP) object;
		handleResult(albumP);
	}

	public void handleResult(AlbumP albumP) {
		if (null != albumP) {
			if (albumP.isErrorNone()) {
				activity.requestDataFinish();

				activity.showToast(albumP.getError_reason());

				Intent intent = new Intent();
				intent.putExtra("extra_result_items", activity.picker.getSelectedImages()); // 返回多张照片
				activity.setResult(1004, intent);
				activity.finish();
			} else {
				activity.requestDataFinish();
				activity.showToast(albumP.getError_reason());
			}
		} else {
			activity.requestDataFinish();
			activity.showToast("请求错误！！！");
		}
	}
}
