/*
 * Appends each page of group users to GroupMemberPresenter: when the stored reply has no users, as
 * after refresh or GroupMemberRefreshCallback, the list is cleared first; the reply then becomes
 * the stored page.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupMemberLoadCallback extends DataCallback<GroupChatP> {
	final GroupMemberPresenter presenter;

	GroupMemberLoadCallback(GroupMemberPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(GroupChatP obj) {
		handleGroupChat(obj);
	}

	public void handleGroupChat(GroupChatP p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, true)) {
			if (p.getError() == 0) {
				if (presenter.groupChat.getUsers() == null)
					presenter.users.clear();
				presenter.groupChat = p;
				// A reply without users still replaces the stored page but updates no view.
				if (p.getUsers() != null) {
					presenter.users.addAll(p.getUsers());
					presenter.view.showGroupChat(p);
				}
			} else {
				presenter.view.showToast(p.getError_reason());
			}
		}
	}
}
