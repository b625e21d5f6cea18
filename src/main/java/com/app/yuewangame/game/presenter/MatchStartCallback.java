/*
 * Handles the replies to both MatchGamePresenter.startMatch and joinQueue. Success leaves the view
 * unchanged, and a failure passes its error reason to requestDataFail.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class MatchStartCallback extends DataCallback {
	final MatchGamePresenter presenter;
	
	MatchStartCallback(MatchGamePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void dataCallback(Object obj) {
		handleResult((GeneralResultP)obj);
	}
	
	public void handleResult(GeneralResultP p) {
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				
			} else {
				presenter.getView().requestDataFail(p.getError_reason());
			}
		}
	}
	
}
