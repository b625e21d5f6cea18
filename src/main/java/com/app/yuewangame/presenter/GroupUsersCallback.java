/*
 * Handles a group detail reply for GroupDetailPresenter. On success it appends any users to
 * presenter.users and shows the group; a failure reports the error reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupUsersCallback extends DataCallback<GroupChatP> {
	final GroupDetailPresenter presenter;

	GroupUsersCallback(GroupDetailPresenter groupDetailPresenter) {
		this.presenter=groupDetailPresenter;
	}
	@Override
	public void dataCallback(GroupChatP object) {
		onGroupLoaded(object);
	}

	public void onGroupLoaded(GroupChatP groupChat) {
		// A reply rejected here returns before requestDataFinish.
		if (!presenter.checkCallbackData(groupChat, false)) {
			return;
		}
		if (groupChat != null && groupChat.isErrorNone()) {
			if (groupChat.getUsers() != null) {
				// Users are appended, so entries from earlier replies stay in the list.
				presenter.users.addAll(groupChat.getUsers());
			}
			presenter.view.showGroupChat(groupChat);
		} else {
			presenter.view.requestDataFail(groupChat.getError_reason());
		}
		presenter.view.requestDataFinish();
	}
}
