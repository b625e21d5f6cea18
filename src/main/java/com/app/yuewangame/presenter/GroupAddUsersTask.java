/*
 * Runs after the app server accepts an invite. It adds the presenter's selectedIds to the
 * Hyphenate group, reports through the presenter's handler, then sends a group notice for each
 * member whose seletor flag is set.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.hx.chat.ReminderMessages;
import com.app.model.protocol.GroupChatP;
import com.app.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class GroupAddUsersTask implements Runnable {
	final GroupInviteCallback callback;
	final GroupChatP result;

	GroupAddUsersTask(GroupInviteCallback groupInviteCallback, GroupChatP groupChatP) {
		this.callback=groupInviteCallback;
		this.result=groupChatP;
	}
	@Override
	public void run() {
		try {
			EMClient.getInstance().groupManager()
					.addUsersToGroup(callback.presenter.group.getGroup_id(),
							callback.presenter.selectedIds);
			// Message 0 carries the toast text: a fixed success text when the server gave no error
			// reason, otherwise that reason.
			if (TextUtils.isEmpty(result.getError_reason())) {
				callback.presenter.handler.obtainMessage(0, "邀请成功")
						.sendToTarget();
			} else {
				callback.presenter.handler
						.obtainMessage(0, result.getError_reason())
						.sendToTarget();
			}
			// The seletor flags are read at this point, on the background thread, not when the
			// invite was sent; each notice uses operator type 3 and that member's nickname.
			for(int i=0;i<callback.presenter.members.size();i++){
				if(callback.presenter.members.get(i).isSeletor()){
				ReminderMessages.sendGroupNoticeWithOperator(
						3,
						callback.presenter.group,
						callback.presenter.members.get(i).getNickname(),
						callback.presenter.group.getRole());
				}
			}
		} catch (HyphenateException e) {
			// A HyphenateException posts message 1, which the handler shows as an invite failure.
			Logger.error("XX", "群聊:" + e.getLocalizedMessage());
			callback.presenter.handler.sendEmptyMessage(1);
		}
	}
}
