/*
 * Opens the chat partner's profile page when the avatar is clicked.
 */
package com.app.yuewangame;

import android.view.View;

import com.app.form.UserForm;

/**
 * 用户头像点击处理器，跳转至聊天对象的个人详情页
 */
class UserDetailClickListener implements View.OnClickListener
{

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造用户详情点击处理器
	 *
	 * @param activity 父级Activity
	 */
	UserDetailClickListener(ChatActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 跳转至聊天对象的个人详情页
	 *
	 * @param v 被点击的 View
	 */
	@Override
	public void onClick(View v)
	{
		UserForm mForm = new UserForm();
		// toUserId is held as a string on chatForm and parsed to an int for UserForm; a
		// non-numeric value throws NumberFormatException.
		mForm.user_id = Integer.parseInt(activity.chatForm.toUserId);
		activity.goTo(DetailsActivity.class, mForm);
	}
}
