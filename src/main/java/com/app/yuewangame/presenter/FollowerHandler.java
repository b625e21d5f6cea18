/*
 * Answers any message, whatever its what code, by reporting that there are no more followers and
 * ending the view's loading state.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;
import android.os.Message;

class FollowerHandler extends Handler {
	final FollowerPresenter presenter;

	FollowerHandler(FollowerPresenter presenter) {
		
		this.presenter = presenter;
	}

	@Override
	public void handleMessage(Message msg) {
		((FollowerPresenter) presenter).view.requestDataFail("没有更多了!");
		((FollowerPresenter) presenter).view.requestDataFinish();
	}

}
