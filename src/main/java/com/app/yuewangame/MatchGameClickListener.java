package com.app.yuewangame;

import android.view.View;

import com.app.model.protocol.bean.MatchGameB;
import com.app.utils.CommonUtils;

/**
 * 匹配游戏面板的点击回调处理器
 */
class MatchGameClickListener implements View.OnClickListener
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity activity;

	/**
	 * 被点击的游戏数据实体
	 */
	final MatchGameB.GamesBean gamesBean;

	/**
	 * 构造匹配游戏点击处理器
	 *
	 * @param activity 父级Activity
	 * @param data   被点击的游戏数据
	 */
	MatchGameClickListener(ChatActivity activity, MatchGameB.GamesBean data)
	{
		this.activity = activity;
		this.gamesBean = data;
	}

	/**
	 * 点击后弹出确认对话框，确认后发送游戏邀请
	 *
	 * @param v 被点击的 View
	 */
	@Override
	public void onClick(View v)
	{
		// The click only opens the confirmation. The invite is built and sent in
		// MatchGameConfirmListener, which reads gamesBean through this listener.
		CommonUtils.showDialogOrRun(activity.getActivity(),null,new MatchGameConfirmListener(this));
	}
}
