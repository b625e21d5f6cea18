/*
 * Runs when the user confirms a delete in a preview activity. It sends the current image's id to
 * the server, removes the image from the local list without waiting for the reply, and refreshes
 * the pager and the caption.
 */
package com.app.imagePicker.ui;

import android.content.DialogInterface;

import com.app.baseProduct.R;
import com.app.controller.api.ApiController;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ImagePreviewBaseActivity activity;

	DeleteConfirmListener(ImagePreviewBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int currentPosition = activity.position;
		if (activity.imageItems.size() > 0) {
			activity.startRequestData();
			// The item's getPosition value serves as the album id sent to the server.
			int albumsId = activity.imageItems.get(activity.position).getPosition();
			ApiController.getInstance().fetchGeneralByKeyB(albumsId, new DeleteResultCallback(this));

			activity.imageItems.remove(activity.position);
			if (activity.imageItems.size() == 0) {
				//当删除最后一张时，使其返回。
				activity.onBackPressed();
			}
			// The adapter gets the shortened list and redraws, so the pager no longer shows the
			// removed image.
			activity.adapter.setData(activity.imageItems);
			activity.adapter.notifyDataSetChanged();
			activity.descText.setText("编辑相册" + activity.getString(R.string.ip_preview_image_count, activity.position + 1, activity.imageItems.size()));
		} else { // 为空，直接返回，不执行删除
			activity.onBackPressed();
		}
	}
}
