/*
 * Created by GroupMemberPresenter2 with the no-argument constructor, so it runs on the
 * constructing thread's Looper. Background tasks post here: what 0 shows the carried text and then
 * calls showLoading, and what 1 shows a fixed failure text.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class GroupInviteHandler extends Handler{

	final GroupMemberPresenter2 presenter;

	GroupInviteHandler(GroupMemberPresenter2 groupMemberPresenter) {
		this.presenter=groupMemberPresenter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			String userNames=(String)msg.obj;
			presenter.view.showToast(""+userNames);
			presenter.view.showLoading();
			break;
		case 1:
			presenter.view.showToast("邀请失败");
			break;
		}
	}
}
