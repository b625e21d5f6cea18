/*
 * Does the worker-thread part of a kick: it removes the user from the presenter's Hyphenate group,
 * posts what 0 with the server page to KickHandler, and then sends a type-8 group notice naming
 * the user. If removeUserFromGroup throws a HyphenateException, the exception is only logged and
 * neither the message nor the notice follows.
 */
package com.app.yuewangame.presenter;

import com.app.model.protocol.GroupChatP;
import com.app.hx.chat.ReminderMessages;
import com.app.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

 class KickRunnable implements Runnable{

	final KickCallback callback;
	final GroupChatP page;
	
	KickRunnable(KickCallback callback,GroupChatP page){
		this.callback = callback;
		this.page = page;
	}
	
	@Override
	public void run() {
		try {
			EMClient.getInstance().groupManager().removeUserFromGroup(callback.presenter.group.getGroup_id(), "" + callback.user.getId());
			callback.presenter.handler.obtainMessage(0, page).sendToTarget();
			ReminderMessages.sendGroupNoticeWithOperator(8, callback.presenter.group, callback.user.getNickname(), callback.presenter.group.getRole());
		} catch (HyphenateException e) {
			Logger.error("XX", "群聊踢人:"+e.getLocalizedMessage());
		}
	}
	
}
