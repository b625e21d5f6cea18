/*
 * Handles the reply to saveUserDetail. An accepted success calls showLoading rather than showing
 * data, and an accepted error toasts error_reason. requestDataFinish always follows, even for a
 * rejected reply.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class UserDetailSaveCallback extends DataCallback<UserDetailP> {
    UserDetailSaveCallback(UserDetailPresenter2 presenter) {
        this.presenter = presenter;
    }

    final UserDetailPresenter2 presenter;

    @Override
    public void dataCallback(UserDetailP object) {
        handleResponse(object);
    }

    public void handleResponse(UserDetailP userDetailP) {
        if (presenter.checkCallbackData(userDetailP, false)) {
        	if(userDetailP.isErrorNone()){
        		presenter.mView.showLoading();
        	}else
        		presenter.mView.showToast(userDetailP.getError_reason());
        }
        presenter.mView.requestDataFinish();
    }
}
