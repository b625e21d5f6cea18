/*
 * Handles the reply to GameDetailPresenter.loadBeforeEnterGame, showing the pre-entry data or a
 * toast with the error reason.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.BeforeEnterGameP;

class EnterGameCallback extends DataCallback {
		final GameDetailPresenter presenter;
		
		EnterGameCallback(GameDetailPresenter presenter) {
			this.presenter = presenter;
		}
		
		@Override
		public void dataCallback(Object obj) {
			handleResult((BeforeEnterGameP)obj);
		}
		
		public void handleResult(BeforeEnterGameP p) {
			if (presenter.checkCallbackData(p, false)) {
				if (p.isErrorNone()) {
					presenter.getView().showBeforeEnter(p);
				}else{
					presenter.getView().showToast(p.getError_reason());
				}
			}
			// This sits outside the check, so it runs even for a reply that checkCallbackData
			// rejects, and the loading state begun by loadBeforeEnterGame always ends.
			presenter.getView().requestDataFinish();
			presenter.getView().setRefreshing(true);
		}
	}
