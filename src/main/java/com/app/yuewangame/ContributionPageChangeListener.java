package com.app.yuewangame;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 页面改变监听器。
 * 切换页面时更新贡献标签的选中状态。
 */
class ContributionPageChangeListener implements ViewPager.OnPageChangeListener
{

	/**
	 * 父级ContributionActivity实例引用
	 */
	final ContributionActivity  activity;

	/**
	 * 构造贡献页面改变监听器
	 *
	 * @param activity 父级Activity
	 */
	ContributionPageChangeListener(ContributionActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 页面滚动回调占位符
	 *
	 * @param i 位置索引
	 * @param v 偏移百分比
	 * @param i1 偏移像素
	 */
	@Override
	public void onPageScrolled(int i, float v, int i1)
	{

	}

	/**
	 * 页面切换监听 — 高亮对应的标签
	 *
	 * @param i 被选中的页面索引
	 */
	@Override
	public void onPageSelected(int i)
	{
		// selectTab gets the raw page index, so tab order must match page order. The scroll
		// callbacks do nothing.
		activity.selectTab(i);
	}

	/**
	 * 页面滚动状态改变回调占位符
	 *
	 * @param i 滚动状态
	 */
	@Override
	public void onPageScrollStateChanged(int i)
	{

	}
}
