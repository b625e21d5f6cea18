/*
 * Confirm callback that sends a game invitation for the game picked in GamesClickListener,
 * reaching the chat presenter through the parent listener's activity.
 */
package com.app.yuewangame;

import com.app.dialog.DialogHelper;
import com.app.model.protocol.bean.GamesB;
import com.app.utils.CommonUtils;

/**
 * 游戏邀请确认对话框回调
 */
class GamesConfirmListener implements DialogHelper.ConfirmCallback
{

	/**
	 * 父级GamesClickListener引用
	 */
	final GamesClickListener  parent;

	/**
	 * 待邀请的游戏实体
	 */
	final GamesB              games;

	/**
	 * 构造游戏确认回调
	 *
	 * @param context 父级GamesClickListener
	 * @param data 游戏数据
	 */
	GamesConfirmListener(GamesClickListener context, GamesB data)
	{
		parent = context;
		games = data;
	}

	/**
	 * 游戏邀请确认回调 — 发送游戏邀请
	 */
	@Override
	public void onConfirm()
	{
		// A null game is ignored, so confirming sends nothing.
		if (!CommonUtils.isNull(games))
		{
			parent.activity.getChatPresenter().sendGame(parent.activity, games);
		}
	}
}
