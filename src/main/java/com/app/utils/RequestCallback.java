/*
 * Handles a group-chat response: once the presenter's checkCallbackData accepts it and its error
 * code is 0, the ids of groups with remind type 0 are saved as a list under the preference key
 * shieldGroups.
 */
package com.app.utils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

final class RequestCallback extends DataCallback {
	final BasePresenter2 callback;

	RequestCallback(BasePresenter2 callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void dataCallback(Object data) {
		// The cast throws ClassCastException if the delivered data is not a GroupChatP.
		handleGroupChats((GroupChatP) data);
	}

	public void handleGroupChats(GroupChatP groupChats) {
		// The error code is read only after checkCallbackData returns true, because && stops at
		// the first false.
		if (callback.checkCallbackData(groupChats, true) && groupChats.getError() == 0) {
			PrefsManager prefsManager = new PrefsManager();

			// collect the groups whose notifications are turned off
			List list = new ArrayList<>();
			for (int i = 0; i < groupChats.getGroup_chats().size(); i++) {
				if (groupChats.getGroup_chats().get(i).getRemind_type() == 0) {
					list.add(groupChats.getGroup_chats().get(i).getGroup_id());
				}
			}
			prefsManager.saveList("shieldGroups", list);
		}
	}
}
