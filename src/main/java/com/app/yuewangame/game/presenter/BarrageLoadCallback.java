/*
 * Receives the reply to BarragePresenter.loadBarrages and casts it to BarragesP. Once
 * checkCallbackData accepts it, the reply either goes to the room view or starts the load over.
 */
package com.app.yuewangame.game.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.BarragesP;

class BarrageLoadCallback extends DataCallback {

	final BarragePresenter presenter;

	BarrageLoadCallback(BarragePresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public void dataCallback(Object obj) {
		handleResult((BarragesP)obj);
	}
	public void handleResult(BarragesP P) {
		if (presenter.checkCallbackData(P,false)) {
			if (P.isErrorNone()) {
				presenter.view.showBarrage(P);
			}else{
				// request again on error
				presenter.loadBarrages();
			}
		}
	}
}
