/*
 * Handles a group update reply: success calls showLoading and failure shows the error reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupRefreshCallback extends DataCallback<GroupChatP> {
	final GroupDetailPresenter presenter;

	GroupRefreshCallback(GroupDetailPresenter groupDetailPresenter) {
		this.presenter=groupDetailPresenter;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onGroupRefreshed(object);
	}

	public void onGroupRefreshed(GroupChatP groupChat) {
		// A reply rejected here returns before requestDataFinish, so only accepted replies end the
		// request state.
		if (!presenter.checkCallbackData(groupChat, false)) {
			return;
		}
		if (groupChat != null && groupChat.isErrorNone()) {
			presenter.view.showLoading();
		} else {
			presenter.view.requestDataFail(groupChat.getError_reason());
		}
		presenter.view.requestDataFinish();
	}
}
