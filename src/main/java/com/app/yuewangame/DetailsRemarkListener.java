package com.app.yuewangame;

import com.app.widget.DialogManager;

/**
 * 个人详情页好友备注回调
 */
class DetailsRemarkListener implements DialogManager.DialogCallback
{
	/**
	 * 父级DetailsActivity实例引用
	 */
	final DetailsActivity  activity;

	/**
	 * 构造备注输入监听器
	 * @param activity 父级Activity
	 */
	DetailsRemarkListener(DetailsActivity activity)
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
	 * 备注信息输入回调 — 提交备注名称
	 * @param data 备注名称
	 */
	@Override
	public void customListener(Object data)
	{
		// The text is submitted unchanged for userId. data must be non-null, because toString() is
		// called on it.
		activity.presenter.updateRemark(activity.userId, data.toString());
	}
}
