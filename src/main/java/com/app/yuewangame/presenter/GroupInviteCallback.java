/*
 * Receives the app server's reply to an invite. It ends loading, and on success starts
 * GroupAddUsersTask to add the same selected ids to the Hyphenate group; otherwise it toasts the
 * error reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupInviteCallback extends DataCallback<GroupChatP> {

	final GroupMemberPresenter2 presenter;

	GroupInviteCallback(GroupMemberPresenter2 groupMemberPresenter) {
		this.presenter=groupMemberPresenter;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onInviteResult(object);
	}

	public void onInviteResult(GroupChatP groupP) {

		presenter.view.requestDataFinish();
		if (!presenter.checkCallbackData(groupP, true)) {
			return;
		}
		if (groupP.getError() == groupP.ERROR_NONE) {
			new Thread(new GroupAddUsersTask(this, groupP)).start();
		} else {
			presenter.view.showToast(groupP.getError_reason());
		}
	}
}
