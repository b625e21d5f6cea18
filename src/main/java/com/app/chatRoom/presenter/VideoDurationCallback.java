/*
 * Handles GiftPresenter.loadPrivateRecords and forwards the result to the view's onVideoResult
 * only when it is valid, error-free and has a positive duration; a duration of 0 is dropped.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.VideoResultP;

class VideoDurationCallback extends DataCallback<VideoResultP> {
    @Override
    public void dataCallback(VideoResultP result) {
        handleVideoDuration(result);
    }

    public void handleVideoDuration(VideoResultP result) {
        if (this.presenter.checkCallbackData(result, false) && result.isErrorNone() && result.getDuration() > 0) {
            this.presenter.view.onVideoResult(result);
        }

    }

    VideoDurationCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    final GiftPresenter presenter;
}
