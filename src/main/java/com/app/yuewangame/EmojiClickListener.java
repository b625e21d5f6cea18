package com.app.yuewangame;

import android.text.TextUtils;

import com.app.chatRoom.manager.EmojiSelectListener;
import com.app.model.protocol.bean.EmojiB;

/**
 * 表情面板点击回调处理器
 */
class EmojiClickListener implements EmojiSelectListener
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造表情点击处理器
	 *
	 * @param activity 父级Activity
	 */
	EmojiClickListener(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 表情被选中时的回调
	 *
	 * @param position 表情索引
	 * @param sender 选中的表情实体
	 */
	@Override
	public void onEmojiSelected(int position, EmojiB sender)
	{
		// Only emojis with a dynamic image URL are sent; all others are ignored. The loading state
		// starts before the send request.
		if (!TextUtils.isEmpty(sender.getDynamic_image_url())) //动态表情 文本形式
		{
			activity.startRequestData();
			activity.getChatPresenter().sendEmoji("text/plain", sender);
		}
	}
}
