/*
 * Reply handler for a gold request made by TaskPresenter. dataCallback forwards to handleResponse,
 * which updates the view only when checkCallbackData passes and the reply reports no error; error
 * replies change nothing on the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class GoldRequestCallback extends DataCallback<GeneralResultP> {
	GoldRequestCallback(TaskPresenter helper) {
		this.helper = helper;
	}

	final TaskPresenter helper;

	@Override
	public void dataCallback(GeneralResultP object) {
		handleResponse(object);
	}

	public void handleResponse(GeneralResultP resultP) {
		if (helper.checkCallbackData(resultP, false)) {
			if (resultP.isErrorNone()) {
				// The view gets the presenter's shareType (the shared task's position) when the reply
				// arrives, not a value from the reply.
				helper.view.showCount(helper.shareType);
				helper.view.requestDataFail(resultP.getError_reason());
			}
		}
	}
}
