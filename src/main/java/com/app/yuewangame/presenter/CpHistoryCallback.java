/*
 * Receives a page of Cp history for CpHistoryPresenter and ends the view's loading state before
 * anything else. If checkCallbackData accepts the reply and it reports no error, it is stored as
 * presenter.histories, the cursor the next load-more checks, and then shown.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.CpHistoriesP;

class CpHistoryCallback extends DataCallback<CpHistoriesP> {
	CpHistoryCallback(CpHistoryPresenter presenter) {
		this.presenter = presenter;
	}

	final CpHistoryPresenter presenter;

	@Override
	public void dataCallback(CpHistoriesP object) {
		handleResponse(object);
	}

	public void handleResponse(CpHistoriesP cpHistoriesP) {
		presenter.view.requestDataFinish();
		if (presenter.checkCallbackData(cpHistoriesP, false)) {
			if (cpHistoriesP.isErrorNone()) {
				presenter.histories = cpHistoriesP;
				presenter.view.showCpHistories(cpHistoriesP);
			}
		}
	}
}
