/*
 * Receives a page of the unfiltered user list for UserSearchPresenter.loadPage, keeps it as
 * userPage for the next loadMore and shows it; an error reply shows nothing.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;

class UserPageCallback extends DataCallback<UserP> {
	final UserSearchPresenter presenter;

	UserPageCallback(UserSearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(UserP obj) {
		handlePageResult(obj);
	}

	public void handlePageResult(UserP p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				presenter.userPage = p;
				presenter.view.showUser(p);
			}
		}

		
	}

}
