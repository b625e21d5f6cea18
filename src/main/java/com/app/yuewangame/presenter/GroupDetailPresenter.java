/*
 * Drives a group detail screen: each action sends one ApiController request with its own callback
 * object holding this presenter, and loadMembers keeps the member list in users for getUsers.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.GroupDetailView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailPresenter extends BasePresenter {

    GroupDetailView view;
    private ApiController userService;
    /**
     * Emptied at the start of every loadMembers call and handed out by reference through getUsers.
     */
    List<UserSimpleB> users = new ArrayList();
    Handler handler = new GroupOperationHandler(this);
    /**
     * Stays null until the first loadMembers call, which replaces it with a fresh
     * GroupUsersCallback every time.
     */
    private DataCallback<GroupChatP> callback;

    public GroupDetailPresenter(GroupDetailView v) {
        super(v);
        view = v;
        userService = ApiController.getInstance();
    }

    public void loadMembers(String page, String params) {
        view.startRequestData();
        // Must run before the fetch: it clears the old members and creates the callback that the
        // next line passes, so the first call would otherwise pass null.
        resetMembers();
        userService.fetchGroupChatByPairE(page, params, callback);
    }

    private void resetMembers() {
        users.clear();
        callback = new GroupUsersCallback(this);
    }


    public List<UserSimpleB> getUsers() {
        return users;
    }


    public void searchMembers(String page, String params) {
        userService.fetchGroupChatByPairI(page, params, new GroupRefreshCallback(this));
    }

    public void leaveGroup(GroupChatB group) {
        userService.fetchGroupChatByNameN("" + group.getId(), new GroupDissolveCallback(this, group));
    }


    public void setMemberRole(GroupChatB group, int codeSilent) {
        userService.fetchGroupChatByCode("" + group.getId(), codeSilent, new GroupShieldCallback(this, codeSilent, group));
    }

    public void removeMember(GroupChatB group) {
        userService.fetchGroupChatByNameM("" + group.getId(), new GroupLeaveCallback(this, group));
    }

    final void banMember(GroupChatB group) {
        userService.fetchGroupChatByNameL("" + group.getId(), new GroupSimpleCallback(this));
    }

    public void refreshInBackground(GroupChatB group) {
        // Starts GroupJoinTask on a new thread on every call; the caller does not wait for it.
        new Thread(new GroupJoinTask(this, group)).start();
    }

    @Override
    public UserDetailP getCurrentUser() {
        // Overrides the base result with the user detail held by ControllerHub2's chat manager.
        return ControllerHub2.getChatManager().getUserDetail();
    }

    @Override
    public BaseView getView() {
        return view;
    }

}
