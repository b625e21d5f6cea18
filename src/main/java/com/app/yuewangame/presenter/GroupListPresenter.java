/*
 * Pages through group chats: fetch sends the last stored reply to fetchGroupChatC, and
 * GroupListCallback appends each successful page to groups and stores it for the next call.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.GroupInfoEditView;

import java.util.ArrayList;
import java.util.List;

public class GroupListPresenter extends BasePresenter {

    GroupInfoEditView view = null;
    GroupChatP groupChat = new GroupChatP();
    List<GroupChatB> groups = new ArrayList();
    private DataCallback<GroupChatP> listCallback = new GroupListCallback(this);
    private ApiService service;

    public GroupListPresenter(GroupInfoEditView v) {
        super(v);
        view = v;
        service = ControllerHub2.getChatManager();
    }

    private void fetch() {
        service.fetchGroupChatC(groupChat, listCallback);
    }

    public List<GroupChatB> getGroups() {
        return groups;
    }

    public void loadMore() {
        if (groupChat != null) {
            if (groupChat.isLastPaged()) {
                // On the last page a new Handler, tied to the calling thread's looper, runs
                // LastPageGroupListRunnable 222 ms later instead of fetching.
                new Handler().postDelayed(new LastPageGroupListRunnable(this), 222);
            } else
                fetch();
        }
    }

    public void refresh() {
        // Nulling the stored list before fetching makes GroupListCallback treat the reply as a
        // first page and clear groups.
        groupChat.setGroup_chats(null);
        groups.clear();
        fetch();
    }
}
