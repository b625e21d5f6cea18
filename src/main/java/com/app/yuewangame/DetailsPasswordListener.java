/*
 * Dialog callback for entering a password-protected room: only customListener acts, turning the
 * entered value into a UserForm for the profile's user and passing it to showUserForm.
 */
package com.app.yuewangame;

import com.app.form.UserForm;
import com.app.widget.DialogManager;

/**
 * 进入直播间需要密码时的密码输入回调
 */
class DetailsPasswordListener implements DialogManager.DialogCallback
{

	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity  activity;

	/**
	 * 构造密码输入监听器
	 *
	 * @param activity 父级Activity
	 */
	DetailsPasswordListener(DetailsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 确认回调占位符（不在此回调中处理）
	 */
	@Override
	public void sureListener()
	{}

	/**
	 * 取消回调占位符（不在此回调中处理）
	 */
	@Override
	public void cancleListener()
	{}

	/**
	 * 密码输入回调 — 使用密码请求进入直播间
	 *
	 * @param data 输入的密码字符串
	 */
	@Override
	public void customListener(Object data)
	{
		// Only a null result is rejected with a toast; any non-null value is cast to String and
		// sent as the password.
		if (data != null)
		{
			UserForm mForm = new UserForm();
			mForm.user_id = activity.userDetail.getId();
			mForm.passWord = (String) data;
			activity.showUserForm(mForm);
		}
		else
			activity.showToast("亲，密码不能为空哟!");
	}
}
