/*
 * Glide target that receives the decoded avatar drawable and places it in the profile page's
 * background image once loading completes.
 */
package com.app.yuewangame;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 头像加载目标 — 用于在成功解码背景头像后更新背景图片。
 */
class DetailsAvatarTarget extends SimpleTarget<GlideDrawable>
{

	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity  activity;

	/**
	 * 构造头像目标
	 *
	 * @param activity 父级Activity
	 */
	DetailsAvatarTarget(DetailsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 头像加载完成回调 — 页面未结束时使用新背景更新背景视图
	 *
	 * @param resource 背景资源的drawable
	 * @param transition 动画过渡效果
	 */
	@Override
	public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition)
	{
		// The load can finish after the page has started closing, so the drawable is set only
		// while the activity is not finishing.
		if (!activity.isFinishing())
			activity.backgroundImage.setImageDrawable(resource);
	}
}
