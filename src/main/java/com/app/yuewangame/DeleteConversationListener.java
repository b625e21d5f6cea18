package com.app.yuewangame;

import com.app.widget.DialogManager;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除会话的确认回调
 */
class DeleteConversationListener implements DialogManager.DialogCallback
{

	/**
	 * 父级ChatSettingsActivity实例引用
	 */
	final ChatSettingsActivity  activity;

	/**
	 * 构造删除会话回调
	 *
	 * @param activity 父级Activity
	 */
	DeleteConversationListener(ChatSettingsActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * 确认删除会话 — 从环信删除该会话及其消息，并通过 EventBus 通知
	 */
	@Override
	public void sureListener()
	{
		// The numeric id is turned into a String key. Passing true deletes the stored messages as
		// well as the conversation.
		EMClient.getInstance().chatManager().deleteConversation(activity.groupChat.getUser().getId() + "", true);
		// The activity instance itself is posted as the event, so subscribers receive a
		// ChatSettingsActivity.
		EventBus.getDefault().post(activity);
	}

	/**
	 * 取消删除会话 — 无操作
	 */
	@Override
	public void cancleListener()
	{}

	/**
	 * 自定义输入回调 — 无操作
	 *
	 * @param bundle 自定义数据
	 */
	@Override
	public void customListener(Object bundle)
	{}
}
