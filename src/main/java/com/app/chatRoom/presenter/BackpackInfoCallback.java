/*
 * Handles the backpack gift reply. An accepted, error-free reply is cached on the presenter as
 * lastGiftInfo. Each backpack gift's small image URL is then overwritten with its full image URL,
 * and the view shows the gift info flagged true.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftInfoP;
import com.app.model.protocol.bean.GiftB;

class BackpackInfoCallback extends DataCallback {
    final RoomPresenter presenter;

    BackpackInfoCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object o) {
        onBackpackInfoResult((GiftInfoP) o);
    }

    public void onBackpackInfoResult(GiftInfoP giftInfoP) {
        if (presenter.checkCallbackData(giftInfoP, false)) {
            if (giftInfoP != null && giftInfoP.isErrorNone()) {
                // The cached reply is the same object later handed to the view, so the URL rewrite
                // below is visible through both.
                presenter.lastGiftInfo = giftInfoP;
                if (presenter.lastGiftInfo.getBackpacks() != null && presenter.lastGiftInfo.getBackpacks().size() > 0) {
                    for (GiftB b : presenter.lastGiftInfo.getBackpacks()) {
                        // Each backpack item takes its small image from its full image URL; a null
                        // or empty backpack list skips this loop.
                        b.setImage_small_url(b.getImage_url());
                    }
                }
                presenter.chatView.showGiftInfo(giftInfoP, true);
            }
        }
    }
}
