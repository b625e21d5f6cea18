/*
 * Pages a search through the shared ApiController. searchUsers sends the stored searchResult,
 * which UserSearchCallback replaces with each good page, so reset clears it to start over and
 * loadMore continues from it. Once the last page is reached, loadMore messages a handler instead,
 * and isRefreshing tells which of the two started the request. loadRecommended sends its own
 * request with FollowCallback, and openUserProfile builds a UserForm for the view.
 */
package com.app.chatRoom.presenter;

import android.os.Handler;

import com.app.chatRoom.view.UserListView;
import com.app.controller.api.ApiController;
import com.app.form.UserForm;
import com.app.result.BaseView;
import com.app.model.protocol.SearchInfoP;
import com.app.presenter.BasePresenter2;

public class UserSearchPresenter extends BasePresenter2 {
    private ApiController dataManager;
    UserListView view;

    @Override 
    public BaseView getView() {
        return this.view;
    }

    public UserSearchPresenter(UserListView userListView) {
        this.view = userListView;
        this.dataManager = ApiController.getInstance();
    }

    public void searchUsers() {
        this.dataManager.searchByInfo(this.searchResult, new UserSearchCallback(this));
    }

    public void loadRecommended() {
        this.view.startRequestData();
        this.dataManager.fetchGeneralByTab(0, new FollowCallback(this));
    }

    public void openUserProfile(int roomId, int ownerId, String password, String channelName) {
        UserForm userForm = new UserForm();
        userForm.room_id = roomId;
        // click_from stays unset when the view has no room title.
        if (!(this.view == null || this.view.getRoomTitle() == null)) {
            userForm.click_from = this.view.getRoomTitle();
        }
        this.view.showUser(userForm);
    }
    /**
     * Public and replaceable by callers; null makes the next search start from the first page.
     */
    public SearchInfoP searchResult;

    public void reset() {
        this.refreshing = true;
        this.searchResult = null;
        searchUsers();
    }

    private boolean refreshing;

    public void loadMore() {
        // Example: a stored page 5 of 5 sends the finish message and no request.
        if (this.searchResult != null && this.searchResult.getCurrent_page() >= this.searchResult.getTotal_page()) {
            this.finishHandler.sendEmptyMessage(0);
        } else {
            this.refreshing = false;
            searchUsers();
        }
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    public void showError(String message) {
        this.view.requestDataFail(message);
    }

    private Handler finishHandler = new UserSearchHandler(this);
}
