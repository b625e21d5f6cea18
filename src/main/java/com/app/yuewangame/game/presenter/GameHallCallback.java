/*
 * Handles a page of the game hall. A good reply becomes the presenter's hall, which the next
 * requestHall passes to updateGameHall, and is shown on the view. Loading ends afterwards in every
 * case.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GameHallP;

class GameHallCallback extends DataCallback {
	final GameHallPresenter presenter;

	GameHallCallback(GameHallPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(Object obj) {
		handleResult((GameHallP) obj);
	}

	public void handleResult(GameHallP hallP) {
		if (presenter.checkCallbackData(hallP, false)) {
			if (hallP.isErrorNone()) {
				presenter.hall = hallP;
				presenter.getView().showGameHall(hallP);
			} else {
				presenter.getView().requestDataFail(hallP.getError_reason());
			}
		}
		presenter.getView().requestDataFinish();
	}

}
