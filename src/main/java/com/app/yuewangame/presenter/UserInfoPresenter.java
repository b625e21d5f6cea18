/*
 * Loads and edits a user's profile. loadFeeds requests detail with three feeds for
 * UserInfoLoadCallback, and updateUser submits edited details to UserInfoUpdateCallback. Each
 * starts the loading state before its request.
 */
package com.app.yuewangame.presenter;

import com.app.controller.api.ApiController;
import com.app.model.UserRequestParms;
import com.app.model.protocol.UserDetailP;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.UserDetailLoadingView;

public class UserInfoPresenter extends BasePresenter {

    UserDetailLoadingView view;
    ApiController dataManager;
    private UserDetailP currentUser;

    public UserInfoPresenter(UserDetailLoadingView v) {
        super(v);
        view = v;
        dataManager = ApiController.getInstance();
        // currentUser is read once here from ApiController. It changes only if loadCurrentUser is
        // called again.
        loadCurrentUser();
    }

    void loadCurrentUser() {
        currentUser = dataManager.getUserDetail();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void loadFeeds() {
        view.startRequestData();
        UserRequestParms parms = new UserRequestParms();
        parms.feed_num = 3;
        // No user_id is set on the params, unlike ProfilePresenter.loadUserDetail.
        dataManager.fetchUserDetailByRequest(parms, new UserInfoLoadCallback(this));
    }

    public void updateUser(UserDetailP p) {
        view.startRequestData();
        dataManager.fetchUserDetailByInfo(p, new UserInfoUpdateCallback(this));
    }
}
