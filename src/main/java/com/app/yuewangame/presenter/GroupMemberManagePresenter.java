/*
 * Lists, searches, mutes, unmutes and kicks the members of one group chat for a GroupChatView.
 * group must be set through setGroup before any request, because each call takes group.getId().
 * Member pages come back through MembersPageCallback, which keeps the reply in page and adds its
 * users to members. A kick goes to KickCallback, which drops the user locally and starts
 * KickRunnable to update the Hyphenate group; KickHandler then shows the outcome.
 */
package com.app.yuewangame.presenter;

import android.os.Handler;

import com.app.controller.ApiService;
import com.app.controller.ControllerHub2;
import com.app.controller.DataCallback;
import com.app.form.UserForm;
import com.app.model.protocol.GroupChatP;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.app.presenter.BasePresenter;
import com.app.yuewangame.callback.GroupChatView;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberManagePresenter extends BasePresenter {
    private ApiService controller;
    GroupChatView view = null;
    GroupChatB group;
    GroupChatP page = new GroupChatP();

    List<UserSimpleB> members = new ArrayList<UserSimpleB>();
    /**
     * Kept between calls, so loadMore fetches later pages of the same search.
     */
    private String keyword = "";

    Handler handler = new KickHandler(this);
    private DataCallback<GroupChatP> callback = new MembersPageCallback(this);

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

    public GroupMemberManagePresenter(GroupChatView view) {
        super(view);
        this.view = view;
        controller = ControllerHub2.getChatManager();
    }

    private void loadMembers() {
        controller.fetchGroupChatByPair("" + group.getId(), keyword, page, callback);
    }

    public void searchMembers(String name) {
        this.keyword = name;
        // With the page's users nulled, MembersPageCallback clears members again and treats the
        // reply as the first page.
        page.setUsers(null);
        members.clear();
        controller.fetchGroupChatByPair("" + group.getId(), name, page, callback);
    }

    public List<UserSimpleB> getMembers() {
        return members;
    }

    public void loadMore() {
        if (page != null && (!page.isLastPaged())) {
            loadMembers();
        } else if (page != null) {
            // On the last page no request is sent; a last-page toast is posted after 222 ms
            // instead.
            handler.postDelayed(new MemberManageLastPageToast(this), 222);
        }
    }

    public void refresh() {
        page.setUsers(null);
        members.clear();
        loadMembers();
    }

    public void muteMember(UserSimpleB user) {
        this.controller.fetchGroupChatByPairJ("" + group.getId(), "" + user.getId(), new MuteCallback(this, user));
    }

    public void unmuteMember(UserSimpleB user) {
        this.controller.fetchGroupChatByPairK("" + group.getId(), "" + user.getId(), new UnmuteCallback(this, user));
    }

    public void kickMember(UserSimpleB user) {
        this.controller.fetchGroupChatByPairH("" + group.getId(), "" + user.getId(), new KickCallback(this, user));
    }

    /**
     * Builds a UserForm from the room id, user id and password, and sends it through the event
     * dispatcher as an enter-room broadcast.
     */
    public void enterRoom(int roomid, int userid, String password, String channelName) {
        new MemberEnterRoomCallback(this, userid);
        UserForm user = new UserForm();
        user.room_id = roomid;
        user.user_id = userid;
        user.passWord = password;
        ControllerHub2.getEventDispatcher().sendEnterRoomBrodCast(user);
    }
}
