/*
 * Answers any message by ending the view's loading state and reporting that there are no more
 * users.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class UserSearchHandler extends Handler {
	final UserSearchPresenter presenter;

	UserSearchHandler(UserSearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		presenter.view.requestDataFinish();
		presenter.view.requestDataFail("没有更多了!");
	}

}
