/*
 * Drives pull-down refresh and pull-up paging of the follower list through the activity's
 * presenter, which holds the last loaded page; pull-down reloads, and pull-up either requests the
 * next page or stops the spinner when none remains.
 */
package com.app.yuewangame;

import android.widget.ListView;

import com.app.model.protocol.FollowerP;
import com.app.utils.CommonUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 删除好友列表的下拉刷新/上拉加载监听器
 */
class DeFriendRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{

	/**
	 * 父级DeFriendListActivity实例引用
	 */
	final DeFriendListActivity  activity;

	/**
	 * 构造删除好友刷新监听器
	 *
	 * @param activity 父级Activity
	 */
	DeFriendRefreshListener(DeFriendListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 下拉刷新回调 — 清空已加载的数据并重新加载列表
	 *
	 * @param refreshView 下拉刷新视图
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The stored page is set to null before reloading, and the pull-up check below treats a
		// null page as not loaded, so it always allows a request.
		activity.presenter.setFollower(null);
		activity.presenter.checkFollower();
	}

	/**
	 * 上拉加载更多回调 — 若仍有更多数据则加载下一页
	 *
	 * @param refreshView 上拉加载视图
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// A load is requested when nothing is stored yet or more pages remain; for example
		// current_page 2 of total_page 3 loads, while 3 of 3 falls to the else branch.
		if (CommonUtils.isNull(activity.presenter.getFollower()) || activity.presenter.getFollower().getCurrent_page() < activity.presenter.getFollower().getTotal_page())
		{
			activity.presenter.checkFollower();
		}
		else
		{
			activity.showToast("已经没有啦~");
			// No request is started here, so an empty message goes to the activity's handler to
			// finish the pull-up animation.
			activity.handler.sendEmptyMessage(0);
		}
	}
}
