/*
 * Loads the lists a share can target, followed users and group chats, page by page through
 * FeedService. Each list keeps its own page (userPage, groupChat) that the callbacks overwrite and
 * load-more sends back; a page at or past its total posts message 0 to ShareEndHandler instead.
 * The loading flag is true after a refresh and false after a load-more that fetches.
 */
package com.app.jokes.feed;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.jokes.feeds.FeedService;
import com.app.jokes.view.FollowerListView;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.UserP;
import com.app.presenter.BasePresenter2;
import com.app.result.BaseView;

public class ShareTargetPresenter extends BasePresenter2 {

    FollowerListView view;
    private FeedService dataManager;
    private Handler endHandler = new ShareEndHandler(this);
    /**
     * Starts as an empty page; groupChat starts null, so the first loadMoreGroups always fetches.
     */
    UserP userPage;
    GroupChatP groupChat;
    private DataCallback<UserP> userCallback;
    private DataCallback<GroupChatP> groupCallback;
    private boolean loading = false;

    public ShareTargetPresenter(FollowerListView view) {
        this.view = view;
        dataManager = FeedService.getInstance2();
        userPage = new UserP();
    }

    @Override public BaseView getView() {
        return view;
    }

    //request follower user list api.
    public void loadUsers(UserP p) {
        initUserCallback();
        // Called with code 0 here, where UserListPresenter passes 1.
        dataManager.fetchUserByCode(0, p, userCallback);
    }

    public void refreshUsers() {
        loading = true;
        loadUsers(null);
    }

    public void loadMoreUsers() {
        // Example: userPage at page 1 of 1 posts the end message and leaves loading unchanged.
        if ((userPage != null) && (userPage.getCurrent_page() >= userPage.getTotal_page())) {
            endHandler.sendEmptyMessage(0);
        } else {
            // loading changes only when a request is made.
            loading = false;
            loadUsers(userPage);
        }
    }

    public void refreshGroups() {
        loading = true;
        loadGroups(null);
    }

    //request group chat list api.
    private void loadGroups(GroupChatP p) {
        initGroupCallback();
        dataManager.fetchGroupChat(p, groupCallback);
    }

    private void initGroupCallback() {
        // Created once and reused, unlike the user callback, which is rebuilt on every load.
        if (groupCallback == null) {
            groupCallback = new GroupChatsCallback(this);
        }
    }

    public void loadMoreGroups() {
        if ((groupChat != null) && (groupChat.getCurrent_page() >= groupChat.getTotal_page())) {
            endHandler.sendEmptyMessage(0);
        } else {
            loading = false;
            loadGroups(groupChat);
        }
    }

    public boolean isLoading() {
        return loading;
    }

    private void initUserCallback() {
        userCallback = new ShareUsersCallback(this);
        view.requestDataFinish();
    }
}
