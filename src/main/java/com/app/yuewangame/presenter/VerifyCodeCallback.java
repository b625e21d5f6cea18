/*
 * Handles the verification code reply: on success it stops the view's countdown and shows the code
 * reply; otherwise it reports the server's reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.MobileVerifyCodeP;

class VerifyCodeCallback extends DataCallback<MobileVerifyCodeP> {
	final RegisterPresenter presenter;

	VerifyCodeCallback(RegisterPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(MobileVerifyCodeP obj) {
		handleVerifyCode(obj);
	}

	public void handleVerifyCode(MobileVerifyCodeP p) {
		if (presenter.checkCallbackData(p, false)) {
			if(p.isErrorNone()){
				presenter.view.stopCountdown();
				presenter.view.showVerifyCode(p);
			}else {
				presenter.view.requestDataFail(p.getError_reason());
			}
		}
		// Runs on every path, including replies that checkCallbackData rejects.
		presenter.view.requestDataFinish();
	}
}
