/*
 * Handles the reply to BarragePresenter.loadUserInfo, showing the returned UserP on the room view
 * or passing its error reason to requestDataFail.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserP;

class BarrageUserCallback extends DataCallback {

	final BarragePresenter presenter;

	BarrageUserCallback(BarragePresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void dataCallback(Object obj) {
		handleResult((UserP)obj);
	}
	public void handleResult(UserP user) {
		if (presenter.checkCallbackData(user,false)) {
			if (user.isErrorNone()) {
				presenter.view.showUser(user);
			} else {
				presenter.view.requestDataFail(user.getError_reason());
			}
		}
	}
}
