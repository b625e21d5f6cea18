/*
 * Handles the reply to GameDetailPresenter.reportGameShare, which never touches the view. An
 * accepted, error-free reply is only logged under the tag XX.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;
import com.app.util.Logger;

class ShareResultCallback extends DataCallback {

	final GameDetailPresenter presenter;

	ShareResultCallback(GameDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(Object obj) {
		handleResult((GeneralResultP)obj);
	}
	public void handleResult(GeneralResultP p ) {
		if (presenter.checkCallbackData(p, false)) {
			if (p.isErrorNone()) {
				Logger.info("XX", "游戏分享成功");
			}
		}
	}
}
