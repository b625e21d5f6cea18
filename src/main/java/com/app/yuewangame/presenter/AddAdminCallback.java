/*
 * Handles the server's reply to a group invite sent by GroupInvitePresenter.invite: it ends the
 * view's loading state, toasts the outcome and, on success, hands the reply to the view's member
 * list.
 */
package com.app.yuewangame.presenter;

import com.app.model.BaseAppContext;
import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;

class AddAdminCallback extends DataCallback<GroupChatP> {
	final GroupInvitePresenter presenter;

	AddAdminCallback(GroupInvitePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(GroupChatP obj) {
		handleAddAdmin(obj);
	}

	public void handleAddAdmin(GroupChatP p) {
		// Runs before any check, so the loading state ends even for a reply that checkCallbackData
		// rejects.
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, true)) {
			if (p.getError() == 0) {
				// An empty reason falls back to the fixed success text.
				if (TextUtils.isEmpty(p.getError_reason()))
					presenter.view.showToast("添加管理员成功");
				else
					presenter.view.showToast(p.getError_reason());
				// With BaseAppContext.X86 set, the member list is shown 250 ms later through the
				// presenter's handler; otherwise it is shown at once.
				if (BaseAppContext.X86)
					presenter.handler.postDelayed(new AddAdminRunnable(this, p), 250);
				else
					presenter.view.showGroupMembers(p);
			} else {
				presenter.view.showToast(p.getError_reason());
			}
		}
	}
}
