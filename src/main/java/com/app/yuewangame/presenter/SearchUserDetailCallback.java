/*
 * Reply handler for SearchPresenter's user detail request. It turns a UserDetailP into either
 * showUserDetail or requestDataFail on the view.
 */
package com.app.yuewangame.presenter;

import com.app.controller.DataCallback;
import com.app.model.protocol.UserDetailP;

class SearchUserDetailCallback extends DataCallback<UserDetailP> {
    final SearchPresenter presenter;

    SearchUserDetailCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void dataCallback(UserDetailP object) {
        onUserDetail(object);
    }

    /**
     * Shows the user detail on success and the error reason otherwise.
     */
    public void onUserDetail(UserDetailP result) {
        // A rejected reply shows nothing before loading ends.
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.view.showUserDetail(result);
            } else {
                presenter.view.requestDataFail(result.getError_reason());
            }
        }
        // Runs on every path, including a failed checkResult, so the view's loading state always
        // ends.
        presenter.view.requestDataFinish();
    }
}
