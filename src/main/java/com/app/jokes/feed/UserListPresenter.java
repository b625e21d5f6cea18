/*
 * Loads a paged user list through ApiController with code 1; refresh creates the callback that
 * loadMore reuses, so refresh must run first.
 */
package com.app.jokes.feed;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.jokes.view.UserListView;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class UserListPresenter extends BasePresenter2 {

    UserListView view;
    private Handler endHandler = new UserListEndHandler(this);
    private ApiController dataManager;
    UserP userPage;
    private DataCallback<UserP> userCallback;

    public UserListPresenter(UserListView view) {
        this.view = view;
        dataManager = ApiController.getInstance();
        // Non-null empty page, so the first loadMore compares its page counts rather than skipping
        // the check.
        userPage = new UserP();
    }

    @Override
    public BaseView getView() {
        return view;
    }

    public void refresh() {
        initCallback();
        dataManager.fetchUserByCode(1, null, userCallback);
    }

    public void loadMore() {
        // Example: userPage at page 5 of 5 shows the end message instead of fetching.
        if (userPage != null && userPage.getCurrent_page() >= userPage.getTotal_page()) {
            endHandler.sendEmptyMessage(0);
        } else {
            dataManager.fetchUserByCode(1, userPage, userCallback);
        }
    }

    private void initCallback() {
        userCallback = new UserListCallback(this);
    }
}
