/*
 * Receives the reply to a group lookup by id. It ends the loading state first, then, if
 * checkCallbackData accepts the reply, shows the group or toasts the server's error reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class GroupInfoLoadCallback extends DataCallback<GroupChatP> {
	final GroupInfoPresenter presenter;

	GroupInfoLoadCallback(GroupInfoPresenter groupInfoPresenter) {
		this.presenter=groupInfoPresenter;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onGroupInfoLoaded(object);
	}

	public void onGroupInfoLoaded(GroupChatP groupP) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(groupP, true)) {
			if (groupP.getError() == groupP.ERROR_NONE) {
				presenter.view.showGroupChat(groupP);
			} else {
				presenter.view.showToast(groupP.getError_reason());
			}
		}
	}
}
