/*
 * Handles the voice_call request made by GiftPresenter.callVoice.
 */
package com.app.chatRoom.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.GeneralResultP;

class VoiceCallCallback extends DataCallback<GeneralResultP> {
    @Override
    public void dataCallback(GeneralResultP generalResultP) {
        handleVoiceCall(generalResultP);
    }

    public void handleVoiceCall(GeneralResultP generalResultP) {
        if (presenter.checkCallbackData(generalResultP, false)) {
            if (generalResultP.isErrorNone()) {
                // Only a successful response with non-empty reason text reaches the view, through
                // requestDataFail; error responses show nothing.
                if (!TextUtils.isEmpty(generalResultP.getError_reason()))
                    presenter.view.requestDataFail((generalResultP.getError_reason()));
            }
        }
    }

    VoiceCallCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    final GiftPresenter presenter;
}
