/*
 * Receives the app server's reply to a leave request. On success it starts a GroupLeaveTask to
 * leave the Hyphenate group off the calling thread; otherwise it reports the error reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;

class GroupLeaveCallback extends DataCallback<GroupChatP> {
	final GroupDetailPresenter presenter;
	final GroupChatB group;

	GroupLeaveCallback(GroupDetailPresenter groupDetailPresenter, GroupChatB groupChatB) {
		this.presenter=groupDetailPresenter;
		this.group=groupChatB;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onLeaveResult(object);
	}

	public void onLeaveResult(final GroupChatP groupChat) {
		// A reply rejected here returns before requestDataFinish.
		if (!presenter.checkCallbackData(groupChat, false)) {
			return;
		}
		if (groupChat != null && groupChat.isErrorNone()) {
			// The reply goes to the task so the handler can later show its error reason or a
			// success toast.
			new Thread(new GroupLeaveTask(this, groupChat)).start();
		} else {
			presenter.view.requestDataFail(groupChat.getError_reason());
		}
		presenter.view.requestDataFinish();
	}
}
