package com.app.yuewangame;

import com.suke.widget.SwitchButton;

/**
 * 聊天设置开关的切换回调（第二个设置项）
 */
class MessageTopSwitchListener implements SwitchButton.OnCheckedChangeListener
{

	/**
	 * 父级ChatSettingsActivity实例引用
	 */
	final ChatSettingsActivity  activity;

	/**
	 * 构造消息置顶开关监听器
	 *
	 * @param activity 父级Activity
	 */
	MessageTopSwitchListener(ChatSettingsActivity activity)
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
		// The value goes in the third argument and the second is 0, mirroring
		// MessageNotifySwitchListener. 1 means on and 2 means off.
		int type = isOpen ? 1 : 2;
		activity.presenter.updateSetting(activity.groupChat.getUser().getId(), 0, type, isOpen);
	}
}
