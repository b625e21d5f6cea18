/*
 * Keeps the album pager's dot indicators in step with the current page: on each selection, every
 * one of the first pageCount dots is reset, the selected index getting the highlighted shape and
 * all others the plain one.
 */
package com.app.yuewangame;

import android.support.v4.view.ViewPager;

import com.kakazhibo.main.R;

/**
 * 相册的页面改变监听器 — 同时更新分页指示点。
 */
class DetailsPageChangeListener extends ViewPager.SimpleOnPageChangeListener
{

	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity  activity;

	/**
	 * 构造页面改变监听器
	 *
	 * @param activity 父级Activity
	 */
	DetailsPageChangeListener(DetailsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 当前相册页改变时的回调 — 更新分页点位高亮状态
	 *
	 * @param index 被选中的页面索引
	 */
	@Override
	public void onPageSelected(int index)
	{
		// pageDots must hold at least pageCount entries; for example, pageCount 3 and index 1 give
		// plain, highlighted, plain.
		for (int i = 0; i < activity.pageCount; i++)
		{
			if (i == index)
			{
				activity.pageDots[i].setImageResource(R.drawable.shape_details_photos_sel);
			}
			else
			{
				activity.pageDots[i].setImageResource(R.drawable.shape_details_photos);
			}
		}
	}
}
