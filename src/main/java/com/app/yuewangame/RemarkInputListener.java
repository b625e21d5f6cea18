/*
 * Dialog callback for editing a chat partner's remark name: only customListener acts, passing the
 * user's id and the entered text to the presenter's remark.
 */
package com.app.yuewangame;

import com.app.utils.CommonUtils;
import com.app.widget.DialogManager;

/**
 * 备注输入对话框回调
 */
class RemarkInputListener implements DialogManager.DialogCallback
{

	/**
	 * 父级ChatSettingsActivity实例引用
	 */
	final ChatSettingsActivity  activity;

	/**
	 * 构造备注输入回调
	 *
	 * @param activity 父级Activity
	 */
	RemarkInputListener(ChatSettingsActivity activity)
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
	 * 备注输入回调 — 提交备注名称
	 *
	 * @param data 输入的备注文本
	 */
	@Override
	public void customListener(Object data)
	{
		// Text that CommonUtils.isEmptyString reports as empty is sent as an empty string;
		// otherwise the text is sent as entered.
		activity.presenter.remark(Integer.valueOf(activity.groupChat.getUser().getId()),
				CommonUtils.isEmptyString(data.toString()) ? "" : data.toString());
	}
}
