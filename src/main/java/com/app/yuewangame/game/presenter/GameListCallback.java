/*
 * Handles a page of the game list. A good reply replaces the presenter's hall and its games are
 * added to the running list, then the view is shown the hall.
 */
package com.app.yuewangame.game.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GameHallP;

class GameListCallback extends DataCallback {
		final GameListPresenter presenter;
		
		GameListCallback(GameListPresenter presenter) {
			this.presenter = presenter;
		}
		
		@Override
		public void dataCallback(Object obj) {
			handleResult((GameHallP)obj);
		}
		
		public void handleResult(GameHallP p) {
			if (presenter.checkCallbackData(p, false)) {
				if (p.isErrorNone()) {
					
					presenter.hall = p;
					// This appends rather than replaces, so the list grows by one page per reply
					// until reload clears it.
					presenter.games.addAll(p.getGames());

					presenter.view.showGameHall(presenter.hall);
				}else{
					if (!TextUtils.isEmpty(p.getError_reason())) {
						presenter.view.requestDataFail(p.getError_reason());
					}
				}
			}
			presenter.getView().requestDataFinish();
		}
	}
