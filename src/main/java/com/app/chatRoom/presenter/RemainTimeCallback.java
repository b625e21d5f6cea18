/*
 * Handles VoicePresenter.loadRemainTime: on success the remaining time goes to the view's
 * showGiftCount, and on a reported error the reason goes to requestDataFail.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.VideoResultP;

class RemainTimeCallback extends DataCallback<VideoResultP> {

    @Override
    public void dataCallback(VideoResultP videoResultP) {
        handleRemainTime(videoResultP);
    }

    public void handleRemainTime(VideoResultP videoResultP) {
        // A response rejected by checkCallbackData produces no view call at all.
        if (presenter.checkCallbackData(videoResultP, false)) {
            if (videoResultP.isErrorNone()) {
                presenter.view.showGiftCount(videoResultP.getRemain_time());
            } else {
                presenter.view.requestDataFail((videoResultP.getError_reason()));
            }
        }
    }

    RemainTimeCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
