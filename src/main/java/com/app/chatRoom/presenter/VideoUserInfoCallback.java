/*
 * Handles GiftPresenter.loadGiftList, passing the response on only when it is error-free and
 * carries both sender and receiver info, so onVideoUserInfo here gets neither as null.
 */
package com.app.chatRoom.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.VideoUserInfoP;

class VideoUserInfoCallback extends DataCallback<VideoUserInfoP> {
    @Override
    public void dataCallback(VideoUserInfoP userInfoP) {
        handleUserInfo(userInfoP);
    }

    public void handleUserInfo(VideoUserInfoP userInfoP) {
        if (this.presenter.checkCallbackData(userInfoP, false) && userInfoP.isErrorNone() && userInfoP.receiver_info != null && userInfoP.sender_info != null) {
            this.presenter.view.onVideoUserInfo(userInfoP);
        }
    }

    VideoUserInfoCallback(GiftPresenter presenter) {
        this.presenter = presenter;
    }

    final GiftPresenter presenter;
}
