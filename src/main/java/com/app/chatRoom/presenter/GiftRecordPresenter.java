/*
 * Pages through gift records using the chat ApiService. refresh creates the callback and requests
 * with a null page to start over, and loadMore sends the stored page back so the service can
 * continue from it. Once the stored page's current page reaches its total, loadMore messages a
 * handler instead of calling the service. isRefreshing reports whether the latest request came
 * from refresh (true) or loadMore (false).
 */
package com.app.chatRoom.presenter;

import android.os.Handler;

import com.app.chatRoom.view.GiftRecordView;
import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.result.BaseView;
import com.app.model.protocol.GiftRecordP;
import com.app.presenter.BasePresenter2;

public class GiftRecordPresenter extends BasePresenter2 {
    private ApiService dataManager;
    /**
     * Set by GiftRecordCallback to the last non-empty page; while null, loadMore requests without
     * a previous page.
     */
    GiftRecordP giftRecord = null;
    GiftRecordView view;

    @Override 
    public BaseView getView() {
        return this.view;
    }

    public GiftRecordPresenter(GiftRecordView giftRecordView) {
        this.view = giftRecordView;
        this.dataManager = ControllerHub2.getChatManager();
    }

    private int pageNumber;

    /**
     * pageNumber goes unchanged into every fetch and is changed only here.
     */
    public void setPage(int i) {
        this.pageNumber = i;
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public void requestGiftRecords(GiftRecordP giftRecordP) {
        this.dataManager.fetchGiftRecords(this.pageNumber, giftRecordP, this.giftRecordCallback);
    }

    private DataCallback<GiftRecordP> giftRecordCallback;

    /**
     * Only refresh calls this, so the callback exists for loadMore only after a first refresh.
     */
    void createCallback() {
        if (this.giftRecordCallback == null) {
            this.giftRecordCallback = new GiftRecordCallback(this);
        }
    }
    private boolean refreshing;

    public void refresh() {
        this.refreshing = true;
        createCallback();
        requestGiftRecords(null);
    }

    public void loadMore() {
        // Example: a stored page 3 of 3 gives 3 >= 3, so no request is sent and the handler shows
        // the no-more message.
        if (this.giftRecord != null && this.giftRecord.getCurrent_page() >= this.giftRecord.getTotal_page()) {
            this.finishHandler.sendEmptyMessage(0);
        } else {
            this.refreshing = false;
            requestGiftRecords(this.giftRecord);
        }
    }

    private Handler finishHandler = new GiftRecordHandler(this);
}
