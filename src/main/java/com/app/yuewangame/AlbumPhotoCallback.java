/*
 * Takes the path of a picked photo and applies it to the group being created: dataCallback casts
 * the bundle to String and passes it to onPhotoSelected, which shows the file in the avatar view
 * and stores the path on the activity's groupChat.
 */
package com.app.yuewangame;

import android.net.Uri;
import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.util.Logger;

import java.io.File;

/**
 * 相册选择后群头像更新的回调
 */
class AlbumPhotoCallback extends DataCallback
{

	/**
	 * 父级CreateGroupActivity实例引用
	 */
	final CreateGroupActivity  activity;

	/**
	 * 构造相册照片回调
	 *
	 * @param activity 父级Activity
	 */
	AlbumPhotoCallback(CreateGroupActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 数据回调入口 — 将接收到的照片路径转发到 onPhotoSelected
	 *
	 * @param bundle 照片路径字符串
	 */
	@Override
	public void dataCallback(Object bundle)
	{
		onPhotoSelected((String) bundle);
	}

	/**
	 * 相册照片数据接收回调 — 更新群头像视图
	 *
	 * @param path 所选照片的文件路径
	 */
	public void onPhotoSelected(String path)
	{
		Logger.debug("XX", "拍照(相册)图片路径:" + path);
		// A null or empty path leaves both the avatar view and groupChat unchanged.
		if (!TextUtils.isEmpty(path))
		{
			activity.avatarView.setImageURI(Uri.fromFile(new File(path)));
			activity.groupChat.setAvatar_file_small_url(path);
		}
	}
}
