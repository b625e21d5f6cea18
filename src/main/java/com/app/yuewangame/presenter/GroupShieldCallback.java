/*
 * Applies a shield or unshield reply for one group. On success it updates the list of shielded
 * group ids saved under the shieldGroups key through PrefsManager, then calls showLoading; a
 * failure shows the error reason. A shieldFlag of 0 adds the group id and any other value removes
 * it.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.util.Logger;
import com.app.utils.PrefsManager;

import java.util.Iterator;
import java.util.List;

class GroupShieldCallback extends DataCallback<GroupChatP> {
	final GroupDetailPresenter presenter;
	final int shieldFlag;
	final GroupChatB group;

	GroupShieldCallback(GroupDetailPresenter groupDetailPresenter, int shieldFlag,
			GroupChatB groupChatB) {
		this.presenter=groupDetailPresenter;
		this.shieldFlag = shieldFlag;
		this.group = groupChatB;
	}

	@Override
	public void dataCallback(GroupChatP object) {
		onShieldResult(object);
	}

	public void onShieldResult(GroupChatP groupChat) {
		// A reply rejected here returns before requestDataFinish.
		if (!presenter.checkCallbackData(groupChat, false)) {
			return;
		}
		if (groupChat != null && groupChat.isErrorNone()) {
			PrefsManager prefs = new PrefsManager();
			List<String> groupShieldList = prefs.loadList("shieldGroups");
			if (shieldFlag == 0) {// 屏蔽
				// The contains check keeps ids unique, so shielding twice leaves one entry; the
				// list is saved either way.
				if (!groupShieldList.contains(group.getGroup_id())) {
					groupShieldList.add(group.getGroup_id());
					Logger.info("XX", "环杏:群聊屏蔽:" + group.getGroup_id());
				}
				prefs.saveList("shieldGroups", groupShieldList);
			} else {
				// Only the first matching id is removed, and the list is saved only when a match
				// is found. The loop breaks right after the removal, so the iterator is not
				// advanced over the changed list.
				Iterator<String> it = groupShieldList.iterator();
				while (it.hasNext()) {
					String id = it.next();
					if (!TextUtils.isEmpty(id)
							&& id.equals(group.getGroup_id())) {
						groupShieldList.remove(id);
						prefs.saveList("shieldGroups",
								groupShieldList);
						Logger.info("XX", "环杏:解除群聊屏蔽:" + id);
						break;
					}
				}
			}
			presenter.view.showLoading();
		} else {
			presenter.view.requestDataFail(groupChat.getError_reason());
		}
		presenter.view.requestDataFinish();
	}
}
