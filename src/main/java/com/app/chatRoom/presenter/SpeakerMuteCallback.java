/*
 * Receives the reply to a speaker mute request for RoomPresenter, casts it to GeneralResultP and
 * passes it through checkCallbackData. Nothing in this class calls the view, whether the reply
 * succeeds or fails.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * Handles speaker mute responses. A successful response triggers no further action.
 */
class SpeakerMuteCallback extends DataCallback {

    final RoomPresenter presenter;

    SpeakerMuteCallback(RoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(Object data) {
        GeneralResultP general = (GeneralResultP) data;
        handleGeneralResult(general);
    }

    public void handleGeneralResult(GeneralResultP general) {
        if (presenter.checkCallbackData(general, false)) {
            if (general.isErrorNone()) {
            }
        }
    }
}
