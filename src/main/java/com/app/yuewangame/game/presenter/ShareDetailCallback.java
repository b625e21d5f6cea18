/*
 * Handles the reply to GameDetailPresenter.shareGame. Only an accepted, error-free reply reaches
 * the view, and no other reply, failed or rejected, changes it.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.ShareDetailsP;

class ShareDetailCallback extends DataCallback {
	final GameDetailPresenter presenter;

	ShareDetailCallback(GameDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void dataCallback(Object obj) {
		handleResult((ShareDetailsP) obj);
	}

	public void handleResult(ShareDetailsP shareDetailsP) {
		if (!presenter.checkCallbackData(shareDetailsP, false)) {
		} else if (shareDetailsP.isErrorNone()) {
			presenter.getView().showShareDetails(shareDetailsP);
		}
	}
}
