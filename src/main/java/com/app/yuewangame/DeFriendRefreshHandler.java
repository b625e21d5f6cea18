package com.app.yuewangame;

import android.os.Handler;
import android.os.Message;

/**
 * 删除好友列表上拉加载的刷新 Handler
 * 接收到消息时完成 PullToRefreshListView 的刷新动画。
 */
class DeFriendRefreshHandler extends Handler
{

	/**
	 * 父级DeFriendListActivity实例引用
	 */
	final DeFriendListActivity  activity;

	/**
	 * 构造删除好友刷新 Handler
	 *
	 * @param activity 父级Activity
	 */
	DeFriendRefreshHandler(DeFriendListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 处理刷新消息 — 完成刷新动画
	 *
	 * @param msg 消息对象
	 */
	@Override
	public void handleMessage(Message msg)
	{
		// Every message ends the refresh, whatever its what value. onPullUpToRefresh sends 0 when
		// no pages remain.
		activity.listView.onRefreshComplete();
	}
}
