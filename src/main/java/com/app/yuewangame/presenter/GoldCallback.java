/*
 * Passes the gold value from an accepted, error-free sign-in reply to TaskPresenter's view through
 * showIndex. Any other reply causes no view call.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.SignInResultP;

class GoldCallback extends DataCallback<SignInResultP> {
	GoldCallback(TaskPresenter helper) {
		this.helper = helper;
	}

	final TaskPresenter helper;

	@Override
	public void dataCallback(SignInResultP object) {
		handleResponse(object);
	}

	public void handleResponse(SignInResultP signInResultP) {
		if (helper.checkCallbackData(signInResultP, false)) {
			if (signInResultP != null && signInResultP.isErrorNone()) {
				helper.view.showIndex(signInResultP.getGold());
			}
		}
	}
}
