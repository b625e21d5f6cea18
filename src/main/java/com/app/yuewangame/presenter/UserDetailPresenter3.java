/*
 * Loads user details for a UserDetailExtraView. requestUserDetail sends a UserDetailP and
 * ProfileSubmitCallback handles the reply. requestFeedUsers asks for feed users, and
 * UserFeedCallback shows them. Both callbacks reach the view through the package-visible view
 * field.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.model.UserRequestParms;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserDetailExtraView;

public class UserDetailPresenter3 extends BasePresenter {
    UserDetailExtraView view;
    ApiController apiController;

    public UserDetailPresenter3(UserDetailExtraView view) {
        super(view);
        this.view = view;
        apiController = ApiController.getInstance();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    /**
     * Loading starts here. ProfileSubmitCallback calls requestDataFinish on every path, so each
     * start is paired with a finish.
     */
    public void requestUserDetail(UserDetailP p) {
        view.startRequestData();
        apiController.fetchUserDetailByInfo(p,
                new ProfileSubmitCallback(this));
    }

    public void requestFeedUsers() {
        UserRequestParms p = new UserRequestParms();
        // The feed count is fixed at 3 on every call.
        p.feed_num = 3;
        apiController.fetchUserDetailByRequest(p, new UserFeedCallback(this));
    }
}
