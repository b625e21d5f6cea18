/*
 * Lists group members for inviting, page by page and by keyword: fetchUsers sends the group id,
 * keyword and last reply to InviteListCallback, which filters the reply and appends it to users,
 * and invite sends the chosen ids to AddAdminCallback. setGroup must be called first, since
 * fetching and inviting read the group's id.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.GroupMembersView;

import java.util.ArrayList;
import java.util.List;

public class GroupInvitePresenter extends BasePresenter {

    GroupMembersView view;

    private GroupChatB group;
    private String[] userIds;
    /**
     * Last page reply, replaced by InviteListCallback on each success and sent back with the next
     * fetch; when its users are null, the callback starts the list afresh.
     */
    GroupChatP groupChat = new GroupChatP();
    List<UserSimpleB> users = new ArrayList();
    private DataCallback<GroupChatP> removeCallback = new InviteListCallback(this);
    private DataCallback<GroupChatP> inviteCallback = new AddAdminCallback(this);
    private ApiService service;
    private String keyword = "";

    public GroupInvitePresenter(GroupMembersView v) {
        super(v);
        view = v;
        service = ControllerHub2.getChatManager();
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public GroupChatB getGroup() {
        return group;
    }

    public void setGroup(GroupChatB group) {
        this.group = group;
    }

    /**
     * 去掉角色为 5 和 10 的用户
     */
    void filterUsers(List<UserSimpleB> group) {
        // Removing at i shifts the rest left, so i steps back to test the element now at i; roles
        // [5, 10, 1] leave [1]. The list passed in is changed in place.
        for (int i = 0; i < group.size(); i++) {
            UserSimpleB u = group.get(i);
            if (u.getRole() == 5) {
                group.remove(i);
                i--;
            } else if (u.getRole() == 10) {
                group.remove(i);
                i--;
            }
        }
    }

    private void fetchUsers() {
        service.fetchGroupChatByPair(group.getId() + "", keyword, groupChat, removeCallback);

    }


    public List<UserSimpleB> getUsers() {
        return users;
    }


    public void selectAll() {
        for (int i = 0; i < users.size(); i++) {
            users.get(i).setSeletor(true);
        }
    }

    public void deselectAll() {
        for (int i = 0; i < users.size(); i++) {
            users.get(i).setSeletor(false);
        }
    }


    public void loadMore() {
        if (groupChat != null) {
            // On the last page no request is made; the runnable toasts and ends the loading state
            // 222 ms later.
            if (groupChat.isLastPaged()) {
                handler.postDelayed(new LastPageInviteRunnable(this), 222);
            } else
                fetchUsers();
        }


    }

    public void search(String key) {
        this.keyword = key;
        groupChat.setUsers(null);
        users.clear();
        fetchUsers();
    }

    Handler handler = new InviteHandler(this);

    public void invite(String userids) {
        service.fetchGroupChatByPairF(group.getId() + "", userids, inviteCallback);
    }
}
