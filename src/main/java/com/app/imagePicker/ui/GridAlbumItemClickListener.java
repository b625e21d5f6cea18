/*
 * Switches ImageGridActivity to the folder tapped in the popup list. It records the index in the
 * folder adapter and the picker, closes the popup, then loads that folder's images and name into
 * the grid.
 */
package com.app.imagePicker.ui;

import android.view.View;
import android.widget.AdapterView;

import com.app.imagePicker.bean.AlbumItem;

class GridAlbumItemClickListener implements AdapterView.OnItemClickListener {
	final ImageGridActivity activity;

	GridAlbumItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.folderAdapter.setSelectIndex(position);
		activity.imagePicker.setCurrentFolderPosition(position);
		activity.folderPopupWindow.dismiss();
		AlbumItem folder = (AlbumItem) parent.getAdapter().getItem(position);
		// A null item leaves the grid and the title on the previous folder.
		if (null != folder) {
			activity.imageGridAdapter.refreshData(folder.images);
			activity.folderNameText.setText(folder.name);
		}
		activity.gridView.smoothScrollToPosition(0);// 选择到首位
	}
}
