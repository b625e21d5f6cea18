/*
 * Handles the reply to GameDetailPresenter.loadGameDetail by showing the details or a toast with
 * the error reason, then ends the loading state.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GameDetailsP;

class GameDetailCallback extends DataCallback {
	final GameDetailPresenter presenter;

	GameDetailCallback(GameDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(Object obj) {
		handleResult((GameDetailsP) obj);
	}

	public void handleResult(GameDetailsP p) {
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				presenter.getView().showGameDetails(p);

			} else{
				presenter.getView().showToast(p.getError_reason());
			}
		}
		// Placed outside the check so that even a rejected reply closes the loading state begun by
		// loadGameDetail.
		presenter.getView().requestDataFinish();
	}
}
