/*
 * Handles the tag list reply for ContactPresenter2 and passes it to the view's selected-tags
 * display.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserTagsP;

class SelectedTagsCallback extends DataCallback<UserTagsP> {
	final ContactPresenter2 presenter;

	SelectedTagsCallback(ContactPresenter2 contactPresenter) {
		this.presenter=contactPresenter;
	}

	@Override
	public void dataCallback(UserTagsP object) {
		onTagsLoaded(object);
	}

	/**
	 * Loading stops before the check. A rejected response shows nothing; otherwise the tags or the
	 * error reason are shown.
	 */
	public void onTagsLoaded(UserTagsP p) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(p, true)) {
			// Compares with the reply's ERROR_NONE constant rather than calling isErrorNone.
			// Errors go to a toast instead of requestDataFail.
			if (p.getError() == p.ERROR_NONE) {
				presenter.view.showSelectedTags(p);
			} else {
				presenter.view.showToast(p.getError_reason());
			}
		}
	}
}
