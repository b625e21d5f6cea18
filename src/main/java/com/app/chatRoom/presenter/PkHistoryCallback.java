/*
 * Handles a page of PK history for PkHistoryPresenter. A good page is stored, where loadMore reads
 * it, and shown. Loading ends after every reply, including rejected and error replies.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.PkHistoryP;

class PkHistoryCallback extends DataCallback {
    final PkHistoryPresenter presenter;

    PkHistoryCallback(PkHistoryPresenter pkHistoryPresenter) {
        presenter = pkHistoryPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onPkHistoryResult((PkHistoryP) data);
    }

    public void onPkHistoryResult(PkHistoryP pkHistory) {
        if (presenter.checkCallbackData(pkHistory, false) && pkHistory != null && pkHistory.isErrorNone()) {
            presenter.pkHistory = pkHistory;
            presenter.view.showPkHistory(pkHistory);
        }
        presenter.view.requestDataFinish();
    }
}
