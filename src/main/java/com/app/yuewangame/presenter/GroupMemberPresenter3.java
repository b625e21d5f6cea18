/*
 * Pages through a group's members for a RetryView and runs admin actions on them. Each member
 * request gets a new MembersCallback, which appends the reply's users to members and replaces
 * groupInfo. That stored page is sent with the next request. Admin changes and member removal each
 * start loading and pass their reply to their own callback class, and the admin callbacks call
 * refresh after a success.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.DataCallback;
import com.app.controller.ControllerHub2;
import com.app.controller.api.ApiController;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.UserDetailP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.result.BaseView;
import com.app.yuewangame.callback.RetryView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberPresenter3 extends BasePresenter {
    private DataCallback<GroupChatP> membersCallback;
    private String groupId;
    private GroupChatB group;
    /**
     * Used by loadMore to answer a load past the last page without making a request.
     */
    private Handler handler = new LastPageHandler(this);
    /**
     * Starts as an empty page object, and MembersCallback replaces it with each good reply.
     */
    GroupChatP groupInfo = new GroupChatP();
    List<UserSimpleB> members = new ArrayList();
    private ApiController service;
    RetryView view;

    public GroupMemberPresenter3(RetryView view) {
        super(view);
        this.view = view;
        this.service = ApiController.getInstance();
    }

    public void loadMore() {
        this.view.startRequestData();
        if (this.groupInfo != null) {
            // When the stored page says it is the last one, the handler reports that and ends
            // loading instead of requesting.
            if (this.groupInfo.isLastPaged()) {
                this.handler.sendEmptyMessage(0);
            } else {
                requestMembers();
            }
        }
    }

    public void refresh() {
        this.view.startRequestData();
        // Clears the stored page's user and the member list before asking again, so the list is
        // rebuilt from the new reply.
        this.groupInfo.setUser(null);
        this.members.clear();
        requestMembers();
    }

    public List<UserSimpleB> getMembers() {
        return this.members;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public void setGroupId(String groupId2) {
        this.groupId = groupId2;
    }

    public void setGroup(GroupChatB group) {
        this.group = group;
    }

    public GroupChatB getGroup() {
        return this.group;
    }

    private void requestMembers() {
        createMembersCallback();
        // The stored page object is sent with the request, along with the group id.
        this.service.fetchGroupChatByNameB(this.groupId, this.groupInfo, this.membersCallback);
    }

    private void createMembersCallback() {
        this.membersCallback = new MembersCallback(this);
    }

    public void removeMember(GroupChatB group, UserSimpleB user) {
        this.view.startRequestData();
        this.service.fetchGroupChatByPairK(group.getId() + "", user.getId() + "", new StopSpeakRemoveCallback(this, group, user));
    }

    public void setAdmin(GroupChatB group) {
        this.view.startRequestData();
        // Uses the stored groupId, not the group's id; the group only goes into the notice.
        this.service.fetchGroupChatByNameO(this.groupId, new SetAdminCallback(this, group));
    }

    public void cancelAdmin(GroupChatB group) {
        this.view.startRequestData();
        this.service.fetchGroupChatByNameP(this.groupId, new CancelAdminCallback(this, group));
    }

    @Override
    public UserDetailP getCurrentUser() {
        // Supplies the nickname that the admin callbacks put in their group notices.
        return ControllerHub2.getChatManager().getUserDetail();
    }

    @Override
    public BaseView getView() {
        return this.view;
    }
}
