/*
 * Merges each page of group chats into GroupListPresenter: a stored reply with no group list, as
 * left by refresh, clears groups first; then the reply becomes the stored page and its groups are
 * appended and shown.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupListCallback extends DataCallback<GroupChatP> {
	final GroupListPresenter presenter;

	GroupListCallback(GroupListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(GroupChatP obj) {
		handleGroupList(obj);
	}

	public void handleGroupList(GroupChatP p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, true)) {
			if (p.getError() == 0) {
				if (presenter.groupChat.getGroup_chats() == null)
					presenter.groups.clear();
				presenter.groupChat = p;
				if (p.getGroup_chats() != null) {
					presenter.groups.addAll(p.getGroup_chats());
					presenter.view.showGroupChat(p);
				}
			} else {
				presenter.view.showToast(p.getError_reason());
			}
		}
	}
}
