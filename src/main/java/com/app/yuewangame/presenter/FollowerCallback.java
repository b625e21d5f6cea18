/*
 * Receives each follower page requested by FollowerPresenter and ends the loading state; on
 * success it keeps the page so the next loadMore can compare its current and total page counts.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.FollowerP;

class FollowerCallback extends DataCallback<FollowerP> {
	final FollowerPresenter presenter;

	FollowerCallback(FollowerPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(FollowerP obj) {
		handleFollowers(obj);
	}

	public void handleFollowers(FollowerP p) {
		((FollowerPresenter) presenter).view.requestDataFinish();
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				((FollowerPresenter) presenter).follower = p;
				((FollowerPresenter) presenter).view.showFollower(p);
			}
		}

	}
}
