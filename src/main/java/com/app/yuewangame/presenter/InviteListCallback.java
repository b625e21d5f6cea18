/*
 * Merges each member page for GroupInvitePresenter: a stored reply with no users clears the list
 * first, then the reply becomes the stored page and its users are filtered and appended.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class InviteListCallback extends DataCallback<GroupChatP> {
	final GroupInvitePresenter presenter;

	InviteListCallback(GroupInvitePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(GroupChatP obj) {
		handleInviteResult(obj);
	}

	public void handleInviteResult(GroupChatP p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, true)) {
			if (p.getError() == 0) {
				if (presenter.groupChat.getUsers() == null)
					presenter.users.clear();
				presenter.groupChat = p;
				if (p.getUsers() != null) {
					// Filtering changes the reply's own list, so showGroupChat below gets it
					// without the removed roles; the view is updated even when users is null.
					presenter.filterUsers(p.getUsers());
					presenter.users.addAll(p.getUsers());
				}
				presenter.view.showGroupChat(p);
			} else {
				presenter.view.showToast(p.getError_reason());
			}
		}
	}
}
