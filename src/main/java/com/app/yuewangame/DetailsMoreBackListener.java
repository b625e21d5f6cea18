package com.app.yuewangame;

import android.view.View;

/**
 * 详情“更多”列表页 — 返回按钮点击处理器
 * 结束当前 Activity。
 */
class DetailsMoreBackListener implements View.OnClickListener
{

	/**
	 * 父级DetailsMoreListActivity实例引用
	 */
	final DetailsMoreListActivity  activity;

	/**
	 * 构造“更多”列表返回点击处理器
	 *
	 * @param activity 父级Activity
	 */
	DetailsMoreBackListener(DetailsMoreListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 返回按钮的点击回调 — 结束当前 Activity
	 *
	 * @param v 被点击的视图
	 */
	@Override
	public void onClick(View v)
	{
		// Only finishes the page; no result is set before closing.
		activity.finish();
	}
}
