package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

/**
 * Handles speaker mute responses. A successful response triggers no further action.
 */
class SpeakerMuteCallback extends DataCallback {

    final RoomPresenter owner;

    SpeakerMuteCallback(RoomPresenter outerRef) {
        owner = outerRef;
    }

    @Override
    public void dataCallback(Object o1) {
        GeneralResultP general = (GeneralResultP) o1;
        handleGeneralResult(general);
    }

    public void handleGeneralResult(GeneralResultP general) {
        if (owner.checkCallbackData(general, false)) {
            if (general.isErrorNone()) {
            }
        }
    }
}
