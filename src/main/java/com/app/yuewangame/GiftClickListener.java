package com.app.yuewangame;

import android.view.View;

import com.app.chatRoom.manager.GiftSelectListener;
import com.app.hx.R;
import com.app.model.protocol.bean.GiftB;
import com.app.utils.CommonUtils;

/**
 * 礼物面板单个礼物选择回调处理器
 */
class GiftClickListener implements GiftSelectListener
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造礼物选择回调处理器
	 *
	 * @param activity 父级Activity
	 */
	GiftClickListener(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 礼物被选中时的回调 — 高亮所选礼物项
	 *
	 * @param position 礼物索引
	 * @param sender 被选中的 View 项
	 * @param gift 礼物实体
	 */
	@Override
	public void onGiftSelected(int position, View sender, GiftB gift)
	{
		// Clear the previous item's highlight before taking the new one, so only one gift view
		// stays highlighted.
		if (!CommonUtils.isNull(activity.giftView))
		{
			activity.giftView.setBackgroundResource(R.color.white_normal);
		}
		activity.giftView = sender;
		sender.setBackgroundResource(com.kakazhibo.main.R.drawable.bg_gift_choosed);
		// The selection is stored on the activity. This listener sends nothing itself.
		activity.selectedGift = gift;
	}
}
