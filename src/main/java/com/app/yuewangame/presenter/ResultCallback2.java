package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class ResultCallback2 extends DataCallback<GeneralResultP> {
	ResultCallback2(TaskPresenter helper) {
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
				// The amount shown is read from the presenter's goldAmount when the reply arrives,
				// not from the reply.
				helper.view.onRewardReceived(helper.goldAmount);
				helper.view.requestDataFail(resultP.getError_reason());
			}
		}
	}
}
