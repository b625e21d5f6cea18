package com.app.yuewangame;

import android.view.View;

/**
 * 删除好友顶部导航栏中返回按钮的点击监听器。
 */
class DeFriendBackListener implements View.OnClickListener
{

	/**
	 * 父级DeFriendListActivity实例引用
	 */
	final DeFriendListActivity  activity;

	/**
	 * 构造删除好友回退点击监听器
	 *
	 * @param activity 父级Activity
	 */
	DeFriendBackListener(DeFriendListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 返回按钮的点击监听 — 结束删除好友页面
	 *
	 * @param v 被点击的视图（返回按钮）
	 */
	@Override
	public void onClick(View v)
	{
		// Only finishes the page; no result is set for the caller.
		activity.finish();
	}
}
