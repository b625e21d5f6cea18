/*
 * Leaves the Hyphenate group on a background thread and posts message 1 with the server reply,
 * which the handler shows as the leave result before hiding loading.
 */
package com.app.yuewangame.presenter;

import com.app.model.protocol.GroupChatP;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class GroupLeaveTask implements Runnable {

	final GroupLeaveCallback callback;
	final GroupChatP result;

	GroupLeaveTask(GroupLeaveCallback groupLeaveCallback, GroupChatP groupChatP) {
		this.callback=groupLeaveCallback;
		this.result=groupChatP;
	}
	@Override
	public void run() {
		try {
			EMClient.getInstance().groupManager()
					.leaveGroup(callback.group.getGroup_id());
			callback.presenter.handler.obtainMessage(1, result)
					.sendToTarget();
		} catch (HyphenateException e) {
			// On failure nothing is posted to the handler, so hideLoading is not called for this
			// request.
			callback.presenter.view.showToast("退出群失败:" + e.getLocalizedMessage());
		}
	}
}
