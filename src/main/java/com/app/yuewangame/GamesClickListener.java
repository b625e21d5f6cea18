/*
 * When a game is picked in the chat's game panel, shows a confirmation through
 * CommonUtils.showDialogOrRun and leaves the sending to GamesConfirmListener.
 */
package com.app.yuewangame;

import com.app.chatRoom.manager.GameSelectListener;
import com.app.model.protocol.bean.GamesB;
import com.app.utils.CommonUtils;

/**
 * 游戏选择面板点击回调处理器
 */
class GamesClickListener implements GameSelectListener
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造游戏点击处理器
	 *
	 * @param activity 父级Activity
	 */
	GamesClickListener(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 游戏被选中时的回调 — 弹出确认对话框
	 *
	 * @param sender 选中的游戏实体
	 */
	@Override
	public void onGameSelected(GamesB sender)
	{
		// Passing this listener lets the confirm callback reach the ChatActivity through
		// parent.activity.
		CommonUtils.showDialogOrRun(activity.getActivity(), null,new GamesConfirmListener(this, sender));
	}
}
