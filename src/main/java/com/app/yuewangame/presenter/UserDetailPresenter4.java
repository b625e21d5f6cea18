/*
 * Fetches one user's details by id through the service from ControllerHub2.getChatManager and
 * hands them to a UserInfoSimpleView via UserDetailRefreshCallback.
 */
package com.app.yuewangame.presenter;

import com.app.controller.ControllerHub2;
import com.app.controller.ApiService;
import com.app.model.UserRequestParms;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserInfoSimpleView;

public class UserDetailPresenter4 extends BasePresenter {
    UserInfoSimpleView view;
    private ApiService controller;

    public UserDetailPresenter4(UserInfoSimpleView view) {
        super(view);
        this.view = view;
        this.controller = ControllerHub2.getChatManager();
    }

    @Override
    public BaseView getView() {
        return this.view;
    }

    /**
     * Starts loading before the request; the callback ends it on every path.
     */
    public void requestUserDetail(int userId) {
        this.view.startRequestData();
        UserRequestParms parms = new UserRequestParms();
        parms.user_id = userId;
        // Only user_id is set on the request parameters.
        this.controller.fetchUserDetailByRequest(parms, new UserDetailRefreshCallback(this));
    }
}
