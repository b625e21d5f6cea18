package com.app.yuewangame;

import com.suke.widget.SwitchButton;

/**
 * 聊天设置开关的切换回调（第一个设置项）
 */
class MessageNotifySwitchListener implements SwitchButton.OnCheckedChangeListener
{

	/**
	 * 父级ChatSettingsActivity实例引用
	 */
	final ChatSettingsActivity  activity;

	/**
	 * 构造消息提醒开关监听器
	 *
	 * @param activity 父级Activity
	 */
	MessageNotifySwitchListener(ChatSettingsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 开关状态改变时的回调 — 提交设置（开启为 1，关闭为 2）
	 *
	 * @param view 开关按钮
	 * @param isOpen 开关状态
	 */
	@Override
	public void onCheckedChanged(SwitchButton view, boolean isOpen)
	{
		activity.startRequestData();
		// 1 means on and 2 means off. This listener uses the second argument and passes 0 as the
		// third; MessageTopSwitchListener does the reverse.
		int type = isOpen ? 1 : 2;
		activity.presenter.updateSetting(activity.groupChat.getUser().getId(), type, 0, isOpen);
	}
}
