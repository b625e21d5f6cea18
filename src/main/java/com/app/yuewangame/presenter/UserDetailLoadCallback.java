/*
 * Handles the reply to UserDetailPresenter2.loadUserDetail. An accepted success is shown through
 * showUserDetail, and an accepted error through requestDataFail. requestDataFinish follows for any
 * reply, closing the loading that loadUserDetail started.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class UserDetailLoadCallback extends DataCallback<UserDetailP> {
	UserDetailLoadCallback(UserDetailPresenter2 presenter) {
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
        		// 加载用户
        		presenter.mView.showUserDetail(userDetailP);
        	}else
        		presenter.mView.requestDataFail(userDetailP.getError_reason());
		}
        presenter.mView.requestDataFinish();
    }
}
