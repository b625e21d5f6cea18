/*
 * Completes the start of a call once the server reply passes checkCallbackData with error 0. The
 * channel name, call number, both channel keys and session id are copied from the VoiceCallP into
 * the CallInfoForm it shares with the caller. The current user's small avatar and nickname are
 * added as the caller's details, and the form goes to showCallStatus. Other errors show their
 * reason as a toast.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.form.CallInfoForm;
import com.app.model.protocol.VoiceCallP;
import com.hyphenate.chat.EMMessage;

class VideoCallCallback extends DataCallback {
    ChatPresenter presenter;
    CallInfoForm callForm;
    EMMessage message;

    VideoCallCallback(ChatPresenter presenter, CallInfoForm callForm, EMMessage message) {
        this.presenter = presenter;
        this.callForm = callForm;
        this.message = message;
    }

    @Override
    public void dataCallback(Object object) {
        onCallResult((VoiceCallP) object);
    }

    public void onCallResult(VoiceCallP videoCallP) {
        presenter.view.requestDataFinish();
        if (presenter.checkCallbackData(videoCallP, true)) {
            if (videoCallP.getError() == 0) {
                callForm.videoCallP = videoCallP;
                callForm.chanle_name = videoCallP.channel_name;
                callForm.call_no = videoCallP.call_no;
                callForm.sender_channel_key = videoCallP.sender_channel_key;
                callForm.receiver_channel_key = videoCallP.receiver_channel_key;
                callForm.sessionId = videoCallP.id;
                callForm.from_avatar = presenter.getCurrentUser().getAvatar_small_url();
                callForm.from_nickname = presenter.getCurrentUser().getNickname();
                callForm.videoCallP = videoCallP;
                // The message is optional; without it the form keeps whatever message id it
                // already had.
                if (message != null) {
                    callForm.setMsgId(message.getMsgId());
                }
                presenter.view.showCallStatus(callForm);
            } else {
                presenter.view.showToast(videoCallP.getError_reason());
            }
        }

    }
}
