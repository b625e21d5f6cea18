/*
 * Handles VoicePresenter.sendVoice: on a valid, error-free response the view shows a message with
 * the response's reason text; errors and rejected responses are dropped.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class VoiceSendCallback extends DataCallback<GeneralResultP> {
    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleVoiceSend(generalResultP);
    }

    public void handleVoiceSend(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false) && generalResultP.isErrorNone()) {
            presenter.view.showVideoMessage(generalResultP.getError_reason());
        }
    }

    VoiceSendCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
