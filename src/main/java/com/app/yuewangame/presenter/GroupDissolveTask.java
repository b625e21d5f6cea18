/*
 * Destroys the Hyphenate group on a background thread. It posts message 0 with the server reply to
 * the presenter's handler, which shows the dissolve result and hides loading.
 */
package com.app.yuewangame.presenter;

import com.app.model.protocol.GroupChatP;
import com.app.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class GroupDissolveTask implements Runnable {

	final GroupDissolveCallback callback;
	final GroupChatP result;

	GroupDissolveTask(GroupDissolveCallback groupDissolveCallback, GroupChatP groupChatP) {
		this.callback=groupDissolveCallback;
		this.result=groupChatP;
	}
	@Override
	public void run() {
		try {
			EMClient.getInstance().groupManager()
					.destroyGroup(callback.group.getGroup_id());
			callback.presenter.handler.obtainMessage(0, result)
					.sendToTarget();
		} catch (HyphenateException e) {
			callback.presenter.view.showToast("解散群失败:" + e.getLocalizedMessage());
		} catch (NullPointerException e) {
			Logger.error("XX", "解散群:" + e.toString());
			callback.presenter.handler.obtainMessage(0, result)
					.sendToTarget();
		}
	}
}
