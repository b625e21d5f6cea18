/*
 * Runnable that moves the chat list's selection to its last row, the newest message, at index
 * chatAdapter.getCount() - 1; for example, 20 messages select row 19.
 */
package com.app.yuewangame;

import android.widget.ListView;

/**
 * 滚动到聊天列表底部的辅助 Runnable
 */
class ScrollToBottomRunnable implements Runnable
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造滚动到底部 Runnable
	 *
	 * @param activity 父级Activity
	 */
	ScrollToBottomRunnable(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 将选择跳至列表最后一项（最新消息）
	 */
	@Override
	public void run()
	{
		((ListView) activity.pullRefreshList.getRefreshableView()).setSelection(activity.chatAdapter.getCount() - 1);
	}
}
