/*
 * Handles the gift info reply for the details list. When the reply is successful and carries car
 * gifts, they are handed to carGiftAdapter. requestDataFinish runs in every case, so loading
 * always ends, even on error or null.
 */
package com.app.yuewangame;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;

/**
 * Callback for gift info data
 */
class GiftInfoCallback extends DataCallback {
    final DetailsMoreListActivity activity;

    GiftInfoCallback(DetailsMoreListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dataCallback(Object obj) {
        handleGiftInfo((GiftInfoP) obj);
    }

    public void handleGiftInfo(GiftInfoP giftInfo) {
        // The base class sees the reply before any checks run here.
        super.dataCallback(giftInfo);
        if (giftInfo != null && giftInfo.isErrorNone()) {
            // Gifts are set only when the list and the adapter both exist. Otherwise the adapter
            // keeps its current data.
            if (giftInfo.getUser_car_gifts() != null && activity.carGiftAdapter != null) {
                activity.carGiftAdapter.setGifts(giftInfo.getUser_car_gifts());
            }
            activity.requestDataFinish();
        } else {
            activity.requestDataFinish();
        }
    }
}
