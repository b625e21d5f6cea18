/*
 * Handles the reply to a follow request made through UserDetailPresenter: on success it updates
 * the course-ware view and stores the user detail given at construction as the current user in
 * ApiController; otherwise it shows the error reason.
 */
package com.app.jokes.feed;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.UserDetailP;

class FollowUserCallback extends DataCallback {
    /**
     * User detail captured when the request was made; it, not the reply, is saved on success.
     */
    final UserDetailP detail;
    final UserDetailPresenter presenter;

    FollowUserCallback(UserDetailPresenter presenter, UserDetailP detail) {
        super();
        this.presenter = presenter;
        this.detail = detail;
    }

    @Override
    public void dataCallback(Object result) {
        handleResult((UserDetailP) result);
    }

    public void handleResult(UserDetailP result) {
        if (presenter.checkCallbackData(result, false)) {
            if (result.isErrorNone()) {
                presenter.getCourseWaresListView().showEmptyCourseWares();
                ApiController.getInstance().setUserDetail(detail);
            } else {
                presenter.getCourseWaresListView().showToast(result.getError_reason());
            }
        }
        // Runs for every reply, rejected ones included.
        presenter.view.requestDataFinish();
    }

}
