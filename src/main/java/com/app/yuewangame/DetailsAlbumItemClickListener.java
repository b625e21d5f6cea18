package com.app.yuewangame;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.imagePicker.bean.ImageItem;
import com.app.imagePicker.ui.ImagePreviewYLActivity;
import com.app.model.protocol.bean.AlbumB;
import com.app.widget.NoScrollGridView;

import java.util.ArrayList;

/**
 * 相册网格项点击监听器 — 点击后打开相册预览
 * activity。
 */
class DetailsAlbumItemClickListener implements AdapterView.OnItemClickListener
{

	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity     activity;

	/**
	 * 用于取得选中位置的 NoScrollGridView
	 */
	final NoScrollGridView    gridView;

	/**
	 * 用于填充相册图片列表的 ArrayList（引用）
	 */
	final ArrayList selectedList;

	/**
	 * 构造相册项点击监听器
	 *
	 * @param activity 父级Activity
	 * @param gridView 相册网格视图
	 * @param selectedList 已选中图片项的列表（引用）
	 */
	DetailsAlbumItemClickListener(DetailsActivity activity, NoScrollGridView gridView, ArrayList selectedList)
	{
		this.activity = activity;
		this.gridView = gridView;
		this.selectedList = selectedList;

	}

	/**
	 * 点击相册项时的回调 — 打开 ImagePreviewYLActivity 并传入图片列表及选中位置
	 *
	 * @param parent 被点击的适配器视图
	 * @param view 被点击的视图
	 * @param position 项的位置
	 * @param id 项的 ID
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{

		// The preview index comes from the grid's item id, not the raw position. The adapter's ids
		// must therefore equal album indexes.
		int selected_image_position = (int) gridView.getItemIdAtPosition(position);
		// The shared list is cleared and rebuilt from every album on each click, so the caller's
		// list always mirrors the current albums.
		selectedList.clear();
		for(int i = 0; i < activity.userDetail.getAlbums().size(); i++)

		{
			ImageItem item = new ImageItem(((AlbumB) activity.userDetail.getAlbums().get(i)).getImage_url());
			selectedList.add(item);
		}
		Intent intent = new Intent(activity, ImagePreviewYLActivity.class);
		intent.putExtra("extra_image_items", selectedList);
		intent.putExtra("selected_image_position", selected_image_position);
		// Request code 101 identifies this preview when its result comes back to the activity.
		activity.startActivityForResult(intent, 101);
	}
}
