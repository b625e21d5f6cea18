/*
 * Handles the reply to MatchGamePresenter.loadMatchGame. A successful reply is not shown; only a
 * failure reaches the view, through requestDataFail with the error reason.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.MatchGameP;

class MatchGameCallback extends DataCallback {
	final MatchGamePresenter presenter;

	MatchGameCallback(MatchGamePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(Object obj) {
		handleResult((MatchGameP)obj);
	}

	public void handleResult(MatchGameP p) {
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				
			} else {
				presenter.getView().requestDataFail(p.getError_reason());
			}
		}
	}

}
