/*
 * Handles a tag reply for ContactPresenter2: it ends the loading state, and on success stores the
 * reply's tags in the presenter's nameMap before showing them; errors are toasted.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserTagsP;

class UserTagsCallback extends DataCallback<UserTagsP> {
	final ContactPresenter2 presenter;

	UserTagsCallback(ContactPresenter2 presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(UserTagsP obj) {
		handleTags(obj);
	}

	public void handleTags(UserTagsP p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, true)) {
			if (p.getError() == 0) {
				presenter.nameMap = (p.getTags());
				presenter.view.showTags(p);
			} else {
				presenter.view.showToast(p.getError_reason());
			}
		}
	}
}
