package com.app.yuewangame;

import android.view.View;

/**
 * 贡献榜顶部栏中返回按钮的点击监听器。
 */
class ContributionBackListener implements View.OnClickListener
{

	/**
	 * 父级ContributionActivity实例引用
	 */
	final ContributionActivity  activity;

	/**
	 * 构造贡献回退点击监听器
	 *
	 * @param activity 父级Activity
	 */
	ContributionBackListener(ContributionActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 返回按钮的点击监听 — 结束贡献榜页面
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
