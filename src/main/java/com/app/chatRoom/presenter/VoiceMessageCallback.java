/*
 * Handles the voice_call request made by VoicePresenter.callVoice.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class VoiceMessageCallback extends DataCallback<GeneralResultP> {
    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleVoiceMessage(generalResultP);
    }

    public void handleVoiceMessage(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                // On success the reason text goes to hideVideoMessage, which pairs with the
                // showVideoMessage call in VoiceSendCallback; on error it goes to requestDataFail.
                presenter.view.hideVideoMessage(generalResultP.getError_reason());
            } else {
                presenter.view.requestDataFail(generalResultP.getError_reason());
            }
        }
    }

    VoiceMessageCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
