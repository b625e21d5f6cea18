/*
 * Completes GiftPresenter.sendGift: a valid, error-free result is tagged with the sent gift's
 * image URL and passed to the view's onVideoEnd.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.VideoResultP;
import com.app.model.protocol.bean.GiftB;

class GiftSendResultCallback extends DataCallback<VideoResultP> {
    @Override
    public void dataCallback(VideoResultP videoResultP) {
        handleGiftResult(videoResultP);
    }

    public void handleGiftResult(VideoResultP videoResultP) {
        if (presenter.checkCallbackData(videoResultP, false) && videoResultP.isErrorNone()) {
            // Overwrites the result's gift URL with the image URL of the GiftB captured at
            // construction, so the view gets the gift that was actually sent.
            videoResultP.setGift_url(gift.getImage_url());
            presenter.view.onVideoEnd(videoResultP);
        }
    }

    GiftSendResultCallback(GiftPresenter presenter, GiftB giftB) {
        this.presenter = presenter;
        gift = giftB;
    }

    final GiftPresenter presenter;
    final GiftB gift;
}
