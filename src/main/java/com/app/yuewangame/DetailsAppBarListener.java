/*
 * Restyles the profile page's top bar when the collapsing app bar changes state.
 * AppBarStateChangeListener reports the state to onStateChanged, which swaps the title visibility,
 * toolbar background and the back, edit and more icons to match.
 */
package com.app.yuewangame;

import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.app.yuewangame.widget.AppBarStateChangeListener;
import com.kakazhibo.main.R;

/**
 * 详情页顶部栏滚动偏移监听器 — 用户滚动时更新顶部栏的可见性和颜色。
 */
class DetailsAppBarListener extends AppBarStateChangeListener
{

	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity  activity;

	/**
	 * 构造详情页 AppBar 监听器
	 *
	 * @param activity 父级Activity
	 */
	DetailsAppBarListener(DetailsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 折叠/展开状态改变时的回调 — 切换工具栏颜色和图标
	 *
	 * @param appBarLayout AppBar 布局
	 * @param state 当前折叠状态
	 */
	@Override
	public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state)
	{
		// The expanded state leaves the bar as it is; styling changes only on the collapsed state
		// or any other state.
		if (state == AppBarStateChangeListener.State.EXPANDED)
		{

		}
		else if (state == AppBarStateChangeListener.State.COLLAPSED)
		{
			// Collapsed: the title is shown on a white bar with black icons, so the icons stay
			// visible against white.
			activity.titleText.setVisibility(View.VISIBLE);

			activity.toolbarView.setBackgroundColor(Color.WHITE);

			activity.finishImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_back_black));

			activity.editImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.details_edit_black));

			activity.moreImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.details_gengduo_black));
		}
		else
		{
			// Any other state: the title is hidden, the bar is made fully transparent (alpha 00),
			// and white icons are used, so the header image shows through.
			activity.titleText.setVisibility(View.GONE);

			activity.toolbarView.setBackgroundColor(Color.parseColor("#00000000"));

			activity.finishImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.icon_back_white));

			activity.editImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.details_edit));

			activity.moreImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.details_gengduo));
		}
	}
}
