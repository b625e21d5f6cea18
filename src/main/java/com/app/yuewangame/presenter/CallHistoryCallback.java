/*
 * Handles a page of call history for CallHistoryPresenter. It first ends the view's loading state,
 * whatever the reply. When the base check passes and the reply has no error, it stores the reply
 * as the presenter's lastResult, which drives the next page request, and shows it.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.bean.CallHistoriesP;

class CallHistoryCallback extends DataCallback<CallHistoriesP> {
    final CallHistoryPresenter presenter;

    CallHistoryCallback(CallHistoryPresenter callhistorypresenter) {
        super();
        this.presenter = callhistorypresenter;
    }

    public void dataCallback(CallHistoriesP callhistoriesp) {
        handleCallHistories(callhistoriesp);
    }

    public void handleCallHistories(CallHistoriesP callhistoriesp) {
        presenter.view.requestDataFinish();
        if(presenter.checkCallbackData(callhistoriesp, false))
        {
            if(callhistoriesp.isErrorNone())
            {
                presenter.lastResult = callhistoriesp;
                presenter.view.showCallHistories(callhistoriesp);
            }
        }
    }
}
