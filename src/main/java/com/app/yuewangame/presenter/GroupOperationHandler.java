/*
 * Handles, on its Looper thread, the results that group background tasks post. 0 is a dissolve
 * result and 1 is a leave result; each is toasted from the reply's error reason or a fixed success
 * text before loading is hidden. 2 passes the group to presenter.banMember.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;

class GroupOperationHandler extends Handler {

	final GroupDetailPresenter presenter;

	GroupOperationHandler(GroupDetailPresenter groupDetailPresenter) {
		this.presenter=groupDetailPresenter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			GroupChatP resp0 = (GroupChatP) msg.obj;
			// An empty error reason counts as success.
			if (TextUtils.isEmpty(resp0.getError_reason())) {
				presenter.view.showToast("解散群成功");
			} else {
				presenter.view.showToast(resp0.getError_reason());
			}
			presenter.view.hideLoading();
			break;
		case 1:
			GroupChatP resp1 = (GroupChatP) msg.obj;
			if (TextUtils.isEmpty(resp1.getError_reason())) {
				presenter.view.showToast("退出群成功");
			} else {
				presenter.view.showToast(resp1.getError_reason());
			}
			presenter.view.hideLoading();
			break;

		case 2:
			GroupChatB group_member = (GroupChatB) msg.obj;
			presenter.banMember(group_member);
			break;
		}
	}
}
