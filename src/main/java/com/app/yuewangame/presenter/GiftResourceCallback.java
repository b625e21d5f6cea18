/*
 * Takes the gift resource reply and, when its error is 0, hands it to GiftManager to download. Any
 * other error code is shown as a toast with the server's reason.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GiftResourcesP;
import com.app.widget.GiftManager;

class GiftResourceCallback extends DataCallback {
    final HomePresenter presenter;

    GiftResourceCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.app.controller.DataCallback
    public void dataCallback(Object object) {
        onGiftResources((GiftResourcesP) object);
    }

    public void onGiftResources(GiftResourcesP giftP) {
        // Nothing here ends a loading state, and loadGiftResources never starts one.
        if (this.presenter.checkCallbackData(giftP, true)) {
            int error = giftP.getError();
            if (error == 0) {
                GiftManager.getIntance().downLoadGift(giftP);
            } else {
                this.presenter.view.showToast(giftP.getError_reason());
            }
        }
    }
}
