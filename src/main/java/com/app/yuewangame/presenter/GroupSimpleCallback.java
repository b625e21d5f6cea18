/*
 * Handles replies that only need a message. On success it toasts the reply's error reason field,
 * and on failure it shows that field as a request failure; requestDataFinish runs even when
 * checkCallbackData rejects the reply.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupSimpleCallback extends DataCallback<GroupChatP> {
	final GroupDetailPresenter presenter;

	GroupSimpleCallback(GroupDetailPresenter groupDetailPresenter) {
		this.presenter=groupDetailPresenter;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onSimpleResult(object);
	}

	public void onSimpleResult(GroupChatP groupChat) {
		if (presenter.checkCallbackData(groupChat, false)) {
			if (groupChat != null && groupChat.isErrorNone()) {
				presenter.view.showToast(groupChat.getError_reason());
			} else {
				presenter.view.requestDataFail(groupChat.getError_reason());
			}
		}
		presenter.view.requestDataFinish();
	}
}
