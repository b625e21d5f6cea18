/*
 * Receives the response of GiftPresenter.loadGiftRecords; handleVideoResult has an empty body, so
 * the result changes neither the presenter nor its view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.VideoResultP;

class GiftVideoCallback extends DataCallback<VideoResultP> {
    @Override
    public void dataCallback(VideoResultP result) {
        handleVideoResult(result);
    }

    public void handleVideoResult(VideoResultP result) {
    }

    GiftVideoCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    final GiftPresenter presenter;
}
