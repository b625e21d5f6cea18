/*
 * Pages through PK history for the current room using the shared ApiController. loadFirstPage
 * requests with no previous page. loadMore sends the stored page back, or once the last page is
 * reached it messages a handler that shows no-more.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;

import com.app.chatRoom.view.PkHistoryView;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.result.BaseView;
import com.app.model.FRuntimeData;
import com.app.model.protocol.PkHistoryP;
import com.app.presenter.BasePresenter2;

public class PkHistoryPresenter extends BasePresenter2 {
    private ApiController dataManager;
    PkHistoryP pkHistory;
    PkHistoryView view;

    @Override 
    public BaseView getView() {
        return this.view;
    }

    public PkHistoryPresenter(PkHistoryView pkHistoryView) {
        this.view = pkHistoryView;
        this.dataManager = ApiController.getInstance();
    }

    public void loadFirstPage() {
        requestPage(null);
    }

    private void requestPage(PkHistoryP pkHistoryP) {
        createCallback();
        // The room id is read from FRuntimeData for every page, so a room change between pages
        // changes the query.
        this.dataManager.fetchPkHistory(FRuntimeData.getInstance().getCurrentRoomId(), pkHistoryP, this.pkHistoryCallback);
    }
    private DataCallback<PkHistoryP> pkHistoryCallback;

    private void createCallback() {
        // A new callback replaces the old one on every request.
        this.pkHistoryCallback = new PkHistoryCallback(this);
    }

    public void loadMore() {
        // Example: a stored page 1 of 1 gives 1 >= 1, so no request is sent.
        if (this.pkHistory != null && this.pkHistory.getCurrent_page() >= this.pkHistory.getTotal_page()) {
            this.finishHandler.sendEmptyMessage(0);
        } else {
            requestPage(this.pkHistory);
        }
    }

    private Handler finishHandler = new PkHistoryHandler(this);
}
