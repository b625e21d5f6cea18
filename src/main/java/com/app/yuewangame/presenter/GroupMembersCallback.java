/*
 * Applies a member page reply to GroupMemberPresenter2. After ending loading and checking the
 * reply, it clears members if the previous page had no users list, keeps this reply as the new
 * groupPage, appends its users and shows it; errors are toasted.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupMembersCallback extends DataCallback<GroupChatP> {

	final GroupMemberPresenter2 presenter;

	GroupMembersCallback(GroupMemberPresenter2 groupMemberPresenter) {
		this.presenter=groupMemberPresenter;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onMembersLoaded(object);
	}

	public void onMembersLoaded(GroupChatP groupP) {
		presenter.view.requestDataFinish();
		if (!presenter.checkCallbackData(groupP, true)) {
			return;
		}
		if (groupP.getError() == groupP.ERROR_NONE) {
			// After a refresh, page one's 20 users replace the list and a second page of 20 brings
			// it to 40.
			if (presenter.groupPage.getUsers() == null) {
				presenter.members.clear();
			}
			presenter.groupPage = groupP;
			if (groupP.getUsers() != null) {
				presenter.members.addAll(groupP.getUsers());
			}
			presenter.view.showGroupChat(groupP);
		} else {
			presenter.view.showToast(groupP.getError_reason());
		}
	}
}
