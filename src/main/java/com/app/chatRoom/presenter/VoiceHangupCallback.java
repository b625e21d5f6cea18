/*
 * Receives the response of VoicePresenter.endVoice; handleHangup has an empty body, so the result
 * changes neither the presenter nor its view.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class VoiceHangupCallback extends DataCallback<GeneralResultP> {
    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleHangup(generalResultP);
    }

    public void handleHangup(GeneralResultP generalResultP) {
    }

    VoiceHangupCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
