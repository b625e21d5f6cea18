/*
 * Handles the fetchGroupChatPage reply for GroupMemberPresenter.subscribe: on success it empties
 * the stored users and the list, and shows the reply directly without appending it.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupMemberRefreshCallback extends DataCallback<GroupChatP> {
	final GroupMemberPresenter presenter;

	GroupMemberRefreshCallback(GroupMemberPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(GroupChatP obj) {
		handleRefresh(obj);
	}

	public void handleRefresh(GroupChatP p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, true)) {
			if (p.getError() == 0) {
				// With the stored users nulled, the next load reply starts the list afresh.
				presenter.groupChat.setUsers(null);
				presenter.users.clear();
				presenter.view.showGroupChat(p);
			} else {
				presenter.view.showToast(p.getError_reason());
			}
		}
	}
}
