/*
 * Keeps the paged member list of one group for a GroupInfoView and removes members. removeMember
 * asks the server first, and RemoveMemberCallback then runs AddMemberRunnable off the main thread.
 * That runnable reports back through handler, so success toasts and refreshes while failure calls
 * notifyLive. MemberPageCallback stores each reply in page and adds its users to members.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.GroupInfoView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberListPresenter extends BasePresenter {
    private ApiService controller;
    GroupInfoView view = null;
    GroupChatP page = new GroupChatP();

    List<UserSimpleB> members = new ArrayList<UserSimpleB>();

    /**
     * Built together with the presenter, so it delivers on the constructing thread's looper;
     * worker threads post here to reach the view.
     */
    Handler handler = new MemberHandler(this);
    private DataCallback<GroupChatP> callback = new MemberPageCallback(this);

    public GroupMemberListPresenter(GroupInfoView view) {
        super(view);
        this.view = view;
        controller = ControllerHub2.getChatManager();
    }

    public void removeMember(UserSimpleB user) {
        this.controller.fetchGroupChatByPairM("" + user.getGroup_chat_id(), "" + user.getId(), new RemoveMemberCallback(this, user));
    }

    void notifyLive(int roomId, String content, int userId) {
        controller.submitGeneralWithCount(roomId, content, userId, new ResultCallback(this));
    }

    private void loadMembers() {
        controller.fetchGroupChatB(page, callback);
    }

    public List<UserSimpleB> getMembers() {
        return members;
    }

    public void loadMore() {
        if (page != null && (!page.isLastPaged())) {
            loadMembers();
        } else if (page != null) {
            handler.postDelayed(new MemberListLastPageToast(this), 222);
        }
    }

    public void refresh() {
        page.setUser(null);
        members.clear();
        loadMembers();
    }
}
