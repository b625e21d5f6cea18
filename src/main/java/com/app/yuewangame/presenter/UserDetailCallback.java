/*
 * Receives the profile reply for loadUserDetail. On success it shows the detail, stores it as
 * presenter.targetUser and starts the common-gift load. Error replies with a reason go to
 * requestDataFail, and loading ends at the end on every path.
 */
package com.app.yuewangame.presenter;

import android.text.TextUtils;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

/**
 * 用户详情回调
 */

class UserDetailCallback extends DataCallback<UserDetailP> {

    private final ProfilePresenter presenter;
    private final int userId;

    UserDetailCallback(ProfilePresenter presenter, int userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void dataCallback(UserDetailP userDetailP) {
        handleUserDetail(userDetailP);
    }

    /**
     * 处理账户信息回调
     * @param userDetailP
     */
    public void handleUserDetail(UserDetailP userDetailP) {


        if (presenter.checkCallbackData(userDetailP, false)) {
            //请求回调正常
            if (userDetailP.isErrorNone()) {
                if (userDetailP != null) {
                    presenter.view.showUserDetail(userDetailP);
                    // Stored after showing. Once it is non-null, later loadUserDetail calls skip
                    // startRequestData, and openChat, loadRoomInfo and VoiceCallCallback read it.
                    presenter.targetUser = userDetailP;
                    // Uses the requested userId, not the id in the reply, so a request made with 0
                    // loads gifts for 0.
                    presenter.loadCommonGifts(userId);
                }
            } else {
                if (!TextUtils.isEmpty(userDetailP.getError_reason())) {
                    presenter.view.requestDataFail(userDetailP.getError_reason());
                }

            }

        }
        // On success this runs after loadCommonGifts has called startRequestData, so the loading
        // state ends before the gift reply arrives.
        presenter.view.requestDataFinish();
    }
}
