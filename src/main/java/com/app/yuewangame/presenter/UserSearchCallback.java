/*
 * Receives keyword search results for UserSearchPresenter: success keeps the reply as userPage,
 * the paging state for the next search, and shows it; a server error is toasted.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;

class UserSearchCallback extends DataCallback<UserP> {
	final UserSearchPresenter presenter;

	UserSearchCallback(UserSearchPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(UserP obj) {
		handleSearchResult(obj);
	}

	public void handleSearchResult(UserP p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				presenter.userPage = p;
				presenter.view.showUserUpdate(p);
			} else {
				// Concatenating with "" turns a null reason into the text "null".
				presenter.view.showToast("" + p.getError_reason());
			}
		}
		
	}

}
