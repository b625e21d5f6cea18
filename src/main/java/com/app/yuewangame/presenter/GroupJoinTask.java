/*
 * Joins a Hyphenate group on a background thread. It fetches the group from the server, then joins
 * directly and sends a join notice when the group is not member-only, or sends a join application
 * otherwise. Finally it posts message 2 with the group to the presenter's handler.
 */
package com.app.yuewangame.presenter;

import com.app.hx.chat.ReminderMessages;
import com.app.model.protocol.bean.GroupChatB;
import com.app.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

class GroupJoinTask implements Runnable {

	final GroupDetailPresenter presenter;
	final GroupChatB group;

	GroupJoinTask(GroupDetailPresenter groupDetailPresenter, GroupChatB groupChatB) {
		this.presenter=groupDetailPresenter;
		this.group=groupChatB;
	}

	@Override
	public void run() {
		EMGroup groupServer = null;
		try {
			groupServer = EMClient.getInstance().groupManager()// 从服务器获取群详情
					.getGroupFromServer(group.getGroup_id());
		} catch (HyphenateException e) {
			Logger.error("XX", "群聊:" + e.toString());
			// If the group details cannot be fetched the task returns without posting, so the
			// handler never sees message 2.
			return;
		}
		if (!groupServer.isMemberOnly()) {// 不需要验证
			try {
				EMClient.getInstance().groupManager()
						.joinGroup(group.getGroup_id());
				// The notice uses operator type 2 and the current user's nickname.
				ReminderMessages.sendGroupNoticeWithOperator(
						2, group,
						presenter.getCurrentUser().getNickname(),
						group.getRole());
			} catch (HyphenateException e) {
				Logger.error("XX", "群聊:" + e.toString());
			}
		} else {//需要验证
			try {
				EMClient.getInstance().groupManager()
						.applyJoinToGroup(group.getGroup_id(),
								"求加入");
			} catch (HyphenateException e) {
				Logger.error("XX", "群聊:" + e.toString());
			}
		}
		// This is posted even when the join or the application failed, since those errors are only
		// logged.
		presenter.handler.obtainMessage(2,
				group).sendToTarget();
	}
}
