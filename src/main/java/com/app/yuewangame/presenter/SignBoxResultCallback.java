/*
 * Handles a sign box reply for TaskPresenter. Success shows its message through showLink and ends
 * loading. An error passes error_reason to showTitle and leaves the loading state as it is.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignBoxP;

class SignBoxResultCallback extends DataCallback<SignBoxP> {
	SignBoxResultCallback(TaskPresenter helper) {
		this.helper = helper;
	}

	final TaskPresenter helper;

	@Override
	public void dataCallback(SignBoxP object) {
		handleResponse(object);
	}

	public void handleResponse(SignBoxP signInResultP) {
		if (helper.checkCallbackData(signInResultP, false)) {
			if (signInResultP.isErrorNone()) {
				helper.view.showLink(signInResultP.getMessage());
				helper.view.requestDataFinish();
			} else helper.view.showTitle(signInResultP.getError_reason());
		}
	}
}
