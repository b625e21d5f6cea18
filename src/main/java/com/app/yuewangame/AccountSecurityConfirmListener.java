package com.app.yuewangame;

import com.app.widget.DialogManager;

/**
 * 账号安全确认弹窗的确认回调
 */
class AccountSecurityConfirmListener implements DialogManager.DialogCallback
{

	/**
	 * 父级AccountSecurityActivity引用
	 */
	final AccountSecurityActivity  activity;

	/**
	 * 构造账号安全确认回调
	 *
	 * @param activity 父级Activity
	 */
	AccountSecurityConfirmListener(AccountSecurityActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 确认回调 — 清空标题并显示对应的 Fragment
	 */
	@Override
	public void sureListener()
	{
		// Only confirm acts: it blanks the title and shows accountFragment. Cancel and custom
		// input leave the screen unchanged.
		activity.setTitle("");
		activity.showFragment(activity.accountFragment);
	}

	/**
	 * 取消回调占位符
	 */
	@Override
	public void cancleListener()
	{}

	/**
	 * 自定义回调占位符
	 *
	 * @param bundle 回调数据
	 */
	@Override
	public void customListener(Object bundle)
	{}
}
