package com.app.yuewangame;

import com.app.model.protocol.bean.FollowerB;
import com.app.yuewangame.adapter.FollowerListAdapter;

/**
 * 删除好友列表项的点击回调处理器
 */
class DeFriendItemClickListener implements FollowerListAdapter.OnItemClickCallback
{

	/**
	 * 父级DeFriendListActivity实例引用
	 */
	final DeFriendListActivity  activity;

	/**
	 * 构造删除好友项点击回调处理器
	 *
	 * @param activity 父级Activity
	 */
	DeFriendItemClickListener(DeFriendListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 当用户点击列表项时的回调 — 提交该用户的 ID 与位置
	 *
	 * @param position 被点击列表项的索引
	 */
	@Override
	public void onClick(int position)
	{
		// The same position indexes followers and is passed on with the id, so followers must
		// match the adapter's row order.
		activity.presenter.sendAction(((FollowerB) activity.followers.get(position)).getId(), position);
	}
}
