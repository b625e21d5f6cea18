package com.app.yuewangame;

/**
 * 结束聊天消息列表刷新状态的 Runnable。
 */
class ChatRefreshRunnable implements Runnable
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造聊天刷新 Runnable
	 *
	 * @param activity 父级Activity
	 */
	ChatRefreshRunnable(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 通知 PullToRefreshListView 刷新已完成
	 */
	@Override
	public void run()
	{
		// Only ends the refresh animation; no data is loaded here.
		activity.pullRefreshList.onRefreshComplete();
	}
}
