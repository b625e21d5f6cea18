/*
 * Pages through group users with fetchGroupChatE, whose GroupMemberLoadCallback appends to users
 * and stores the reply that the next fetch sends back; subscribe instead calls fetchGroupChatPage,
 * and on success GroupMemberRefreshCallback empties the list.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.GroupJoinView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPresenter extends BasePresenter {

    GroupJoinView view = null;
    GroupChatP groupChat = new GroupChatP();
    List<UserSimpleB> users = new ArrayList();
    /**
     * These callbacks are built in field initializers, which run before the constructor body, so
     * they already hold this presenter when service is set.
     */
    private DataCallback<GroupChatP> loadCallback = new GroupMemberLoadCallback(this);
    private DataCallback<GroupChatP> refreshCallback = new GroupMemberRefreshCallback(this);

    public GroupMemberPresenter(GroupJoinView v) {
        super(v);
        view = v;
        service = ControllerHub2.getChatManager();
    }


    private void fetch() {
        service.fetchGroupChatE(groupChat, loadCallback);
    }


    public List<UserSimpleB> getUsers() {
        return users;
    }

    public void loadMore() {
        if (groupChat != null) {
            if (groupChat.isLastPaged()) {
                // The last page makes no request; LastPageToast runs 222 ms later on the calling
                // thread's looper.
                new Handler().postDelayed(new LastPageToast(this), 222);
            } else
                fetch();
        }
    }

    public void refresh() {
        groupChat.setUsers(null);
        users.clear();
        fetch();
    }

    public void subscribe() {
        service.fetchGroupChatPage(refreshCallback);
    }

    private ApiService service;

}
