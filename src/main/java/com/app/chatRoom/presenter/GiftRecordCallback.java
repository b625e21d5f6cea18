/*
 * Receives one page of gift records for GiftRecordPresenter and stores it there, where loadMore
 * checks it for the last page and sends it back to fetch the next one.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftRecordP;

class GiftRecordCallback extends DataCallback {
    final GiftRecordPresenter presenter;

    GiftRecordCallback(GiftRecordPresenter giftRecordPresenter) {
        presenter = giftRecordPresenter;
    }

    @Override
    public void dataCallback(Object data) {
        onGiftRecordResult((GiftRecordP) data);
    }

    public void onGiftRecordResult(GiftRecordP giftRecordP) {
        if (presenter.checkCallbackData(giftRecordP, false)) {
            // A page is kept only when it has no error and at least one order. An empty page
            // leaves the earlier page, and its paging numbers, in place.
            if (giftRecordP.isErrorNone() && giftRecordP.getGift_orders().size() > 0) {
                presenter.giftRecord = giftRecordP;
                presenter.view.showGiftRecord(giftRecordP);
            }
            // Loading ends only when the presenter's check passes; a rejected reply does not end
            // it here.
            presenter.view.requestDataFinish();
        }
    }
}
