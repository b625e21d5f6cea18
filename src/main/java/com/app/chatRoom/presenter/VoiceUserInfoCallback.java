/*
 * Handles VoicePresenter.loadUserInfo by showing the users and storing the sender and receiver on
 * the presenter.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.VideoUserInfoP;

class VoiceUserInfoCallback extends DataCallback<VideoUserInfoP> {
    @Override
    public void dataCallback(VideoUserInfoP userInfoP) {
        handleUserInfo(userInfoP);
    }

    public void handleUserInfo(VideoUserInfoP userInfoP) {
        if (presenter.checkCallbackData(userInfoP, false) && userInfoP.isErrorNone()) {
            presenter.view.showVideoUser(userInfoP);
            // These fields let VoicePresenter.sendVoiceGift pick the recipient; until a response
            // succeeds they keep their earlier values.
            presenter.senderInfo = userInfoP.sender_info;
            presenter.receiverInfo = userInfoP.receiver_info;
        }
    }

    VoiceUserInfoCallback(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    final VoicePresenter presenter;
}
