/*
 * Handles VoicePresenter.loadVideoInfo, passing a valid, error-free result to the view's
 * showVideoResult; any other response is dropped without telling the view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.VideoResultP;

class VoiceVideoCallback extends DataCallback<VideoResultP> {
    @Override
    public void dataCallback(VideoResultP result) {
        handleVideoEnd(result);
    }

    public void handleVideoEnd(VideoResultP result) {
        if (presenter.checkCallbackData(result, false) && result.isErrorNone()) {
            presenter.view.showVideoResult(result);
        }
    }

    VoiceVideoCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
