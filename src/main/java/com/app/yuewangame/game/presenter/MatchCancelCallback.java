/*
 * Handles the reply to MatchGamePresenter.cancelMatch. A successful cancel changes nothing on the
 * view, while a failure passes its error reason to requestDataFail.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class MatchCancelCallback extends DataCallback {
	final MatchGamePresenter presenter;
	
	MatchCancelCallback(MatchGamePresenter presenter) {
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
