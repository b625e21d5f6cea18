package com.app.yuewangame;

import com.app.model.protocol.bean.ChatMessageP;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

/**
 * 消息发送后的回调处理器
 */
class MessageSendCallback implements EMCallBack
{

	/**
	 * 聊天消息对象
	 */
	final ChatMessageP  chatMessage;

	/**
	 * 环信消息对象
	 */
	final EMMessage     emMessage;

	/**
	 * 父级ChatActivity实例引用
	 */
	final ChatActivity  activity;

	/**
	 * 构造消息发送回调处理器
	 *
	 * @param activity 父级Activity
	 * @param chatMessage 聊天消息
	 * @param emMessage 环信消息
	 */
	MessageSendCallback(ChatActivity activity, ChatMessageP chatMessage, EMMessage emMessage)
	{
		this.activity = activity;
		this.chatMessage = chatMessage;
		this.emMessage = emMessage;
	}

	/**
	 * 消息发送成功 — 提交游戏 ID 与消息 ID
	 */
	@Override
	public void onSuccess()
	{
		// The game id and message id are recorded only on a successful send. Errors and progress
		// do nothing, so a failed send is never recorded. getGamesB() must be non-null here.
		activity.getChatPresenter().requestAction(String.valueOf(chatMessage.getGamesB().getId()), emMessage.getMsgId());
	}

	/**
	 * 消息发送错误 — 无操作
	 *
	 * @param i 错误码
	 * @param s 错误描述
	 */
	@Override
	public void onError(int i, String s)
	{}

	/**
	 * 消息发送进度回调 — 无操作
	 *
	 * @param i 进度百分比
	 * @param s 状态描述
	 */
	@Override
	public void onProgress(int i, String s)
	{}
}
