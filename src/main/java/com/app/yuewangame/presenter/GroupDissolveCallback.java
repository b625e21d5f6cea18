/*
 * Receives the app server's reply to a dissolve request. On success it starts a GroupDissolveTask
 * to destroy the Hyphenate group off the calling thread; otherwise it reports the error reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;

class GroupDissolveCallback extends DataCallback<GroupChatP> {
	final GroupDetailPresenter presenter;
	final GroupChatB group;

	GroupDissolveCallback(GroupDetailPresenter groupDetailPresenter, GroupChatB groupChatB) {
		this.presenter=groupDetailPresenter;
		this.group=groupChatB;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onDissolveResult(object);
	}

	public void onDissolveResult(final GroupChatP groupChat) {
		// A reply rejected here returns before requestDataFinish.
		if (!presenter.checkCallbackData(groupChat, false)) {
			return;
		}
		if (groupChat != null && groupChat.isErrorNone()) {
			// The reply goes to the task so the handler can later show its error reason or a
			// success toast.
			new Thread(new GroupDissolveTask(this, groupChat)).start();
		} else {
			presenter.view.requestDataFail(groupChat.getError_reason());
		}
		presenter.view.requestDataFinish();
	}
}
