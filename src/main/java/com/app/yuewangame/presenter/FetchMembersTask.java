/*
 * Pages through a group's member ids from the Hyphenate group manager on a background thread. It
 * collects them into a list whose only use is the debug log.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.util.Logger;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

class FetchMembersTask implements Runnable {
	final GroupInfoPresenter presenter;

	FetchMembersTask(GroupInfoPresenter groupInfoPresenter) {
		this.presenter=groupInfoPresenter;
	}

	@Override
	public void run() {
		List<String> memberIds = new ArrayList<>();
		int pageSize = 20;
		EMCursorResult<String> result = null;// 群成员游标
		// Each round passes the previous cursor, which is empty on the first call. Paging stops
		// when the cursor comes back empty or a page holds fewer than 20 ids: pages of 20 and then
		// 7 end after two calls.
		do {
			try {
				result = EMClient.getInstance().groupManager()
						.fetchGroupMembers(presenter.group.getGroup_id(),
								(result != null) ? result.getCursor() : "", pageSize);
			} catch (HyphenateException e) {
				// A failed page ends the task without logging any ids collected so far.
				Logger.error("XX", "群聊:" + e.toString());
				return;
			}
			memberIds.addAll(result.getData());
		} while (!TextUtils.isEmpty(result.getCursor()) && result.getData().size() == 20);
		for (int i = 0; i < memberIds.size(); i++) {
			Logger.debug("XX", "群聊成员:" + memberIds.get(i));
		}
	}
}
