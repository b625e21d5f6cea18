/*
 * Keeps the friend-management screen's first-run flag and fetches its common result list. The
 * fetch goes through the chat controller from ControllerHub2, and CommonsCallback writes the
 * result to the CommonResultView.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.presenter.BasePresenter;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.callback.CommonResultView;

public class FriendManagementPresenter extends BasePresenter {

	CommonResultView view = null;
	private ApiService controller;

	/** 第一次运行 */
	public boolean isFirstRun() {
		boolean isFirst = false;
		// Reading the flag and then storing true means only the first call ever returns true;
		// every later call sees the stored true and returns false.
		if (!PreferenceUtil.getInstance().getBoolean("FriendManagement_FirstRun")) {
			PreferenceUtil.getInstance().putBoolean("FriendManagement_FirstRun", true);
			isFirst = true;
		}
		return isFirst;
	}

	public FriendManagementPresenter(CommonResultView view) {
		super(view);
		this.view = view;
		controller = ControllerHub2.getChatManager();
	}

	public void onRefresh() {
	}

	public void loadFriends() {
		controller.fetchCommomsAllS(new CommonsCallback(this));
	}
}
