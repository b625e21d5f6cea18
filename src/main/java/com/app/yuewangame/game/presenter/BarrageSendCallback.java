/*
 * Handles the reply to BarragePresenter.sendBarrage. On success the barrage is appended to the
 * room view; otherwise a pay notice or the server's reason is shown.
 */
package com.app.yuewangame.game.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.BarragesP;

class BarrageSendCallback extends DataCallback {

	final BarragePresenter presenter;

	BarrageSendCallback(BarragePresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void dataCallback(Object obj) {
		handleResult((BarragesP)obj);
	}
	public void handleResult(BarragesP b) {
		if (presenter.checkCallbackData(b,false)) {
			if (b.isErrorNone()) {
				presenter.view.appendBarrage(b);
			} else if (b.getError_code() == -2) {
				// error code -2 leads to the payment page
				presenter.view.showNotice("diamond", b.getPay_url());
			} else if (!TextUtils.isEmpty(b.getError_reason())) {
				// Any other failure is reported only when it carries reason text, so an empty
				// reason leaves the view unchanged.
				presenter.view.requestDataFail(b.getError_reason());
			}
		}
	}
}
