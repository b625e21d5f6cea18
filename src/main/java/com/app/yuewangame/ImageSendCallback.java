package com.app.yuewangame;

import android.text.TextUtils;

import com.app.controller.DataCallback;

/**
 * 图片选择后发送图片的回调处理器
 */
class ImageSendCallback extends DataCallback
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 数据回调入口 — 将接收到的路径转发到 sendImage
	 *
	 * @param bundle 所选图片的路径数据
	 */
	@Override
	public void dataCallback(Object bundle)
	{
		// The payload must be a String path. Any other type throws ClassCastException.
		sendImage((String) bundle);
	}

	/**
	 * 构造图片发送回调处理器
	 *
	 * @param activity 父级Activity
	 */
	ImageSendCallback(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 通过 ChatPresenter 发送所选图片
	 *
	 * @param path 图片文件路径
	 */
	public void sendImage(String path)
	{
		// A null or empty path is dropped without sending anything.
		if (!TextUtils.isEmpty(path))
			activity.getChatPresenter().sendTextMessage("image/image", null, path);
	}
}
