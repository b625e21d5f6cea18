/*
 * Turns a voice-call reply from ProfilePresenter.loadCallInfo into a CallInfoForm for the view.
 * When the reply asks for payment, it reloads the anchor detail for the stored user id instead.
 * Error code -1 is reported as a failure, and any other code is treated as a call. This handler
 * never ends the loading state.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.form.CallInfoForm;
import com.app.model.protocol.VoiceCallP;
import com.app.util.Logger;

/**
 * 语音通话信息回调
 */
class VoiceCallCallback extends DataCallback<VoiceCallP> {
    private final ProfilePresenter presenter;
    private final int userId;

    VoiceCallCallback(ProfilePresenter presenter, int userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void dataCallback(VoiceCallP voiceCallP) {
        handleCallInfo(voiceCallP);
    }

    /**
     * 处理通话信息回调
     * @param voiceCallP
     */
    public void handleCallInfo(VoiceCallP voiceCallP) {


        if (presenter.checkCallbackData(voiceCallP,false)) {
            //请求回调正常
            if (voiceCallP.getError_code() == -1) {
                presenter.view.requestDataFail(voiceCallP.getError_reason());
            } else {
                CallInfoForm form = new CallInfoForm();
                // The form is filled only while targetUser is stored; otherwise an empty form
                // reaches showCallInfo. Sender fields come from selfUser, read when the presenter
                // was built.
                if (presenter.targetUser!=null){
                    form.chanle_name = voiceCallP.channel_name;
                    form.call_no = voiceCallP.call_no;
                    form.sender_channel_key = voiceCallP.sender_channel_key;
                    form.receiver_channel_key = voiceCallP.receiver_channel_key;
                    form.sessionId = voiceCallP.id;
                    form.from_avatar = presenter.selfUser.getAvatar_small_url();
                    form.from_nickname = presenter.selfUser.getNickname();
                    form.to_avatar = presenter.targetUser.getAvatar_small_url();
                    form.to_nickname = presenter.targetUser.getNickname();
                    form.to_user_id = presenter.targetUser.getId();
                    form.videoCallP = voiceCallP;
                    Logger.error("sz","request=="+form.toString());
                }
                // need_pay 1 takes precedence: the built form is dropped and loadAnchorDetail
                // starts a new request. With need_pay 0, the form is shown.
                if (voiceCallP.need_pay == 1) {
                    presenter.loadAnchorDetail(userId+"");
                }else {
                    presenter.view.showCallInfo(form);
                }

            }

        }
    }
}
