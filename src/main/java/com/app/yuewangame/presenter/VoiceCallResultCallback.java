/*
 * Handles the server's reply to a voice or video call request from ChatPresenter. Loading ends
 * first and errors are toasted. A successful reply either goes to setFollowState when payment is
 * needed or completes the call form for the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.form.CallInfoForm;
import com.app.model.protocol.VoiceCallP;

class VoiceCallResultCallback extends DataCallback<VoiceCallP> {
    final ChatPresenter presenter;
    final int targetId;
    final int callType;
    final CallInfoForm callForm;

    VoiceCallResultCallback(ChatPresenter chatPresenter, int targetId, int callType, CallInfoForm callForm) {
        presenter = chatPresenter;
        this.targetId = targetId;
        this.callType = callType;
        this.callForm = callForm;
    }

    @Override
    public void dataCallback(VoiceCallP result) {
        handleResult(result);
    }

    public void handleResult(VoiceCallP result) {
                presenter.view.requestDataFinish();


        if (presenter.checkCallbackData(result, true)) {
            if (result.getError() == 0) {
                // When need_pay is 1 the call does not proceed: setFollowState gets the target id
                // as a string and whether callType is 1, so callType 1 passes true and callType 2
                // passes false.
                if (result.need_pay == 1) {
                    presenter.setFollowState("" + targetId, callType == 1 ? true : false);
                } else {
                    // The result's id becomes the form's session id, and the whole result is
                    // attached, so the view reads both from the form passed to showCallStatus.
                    callForm.sessionId = result.id;
                    callForm.videoCallP = result;
                    presenter.view.showCallStatus(callForm);
                }
            } else {
                presenter.view.showToast(result.getError_reason());
            }
        }
    }
}
