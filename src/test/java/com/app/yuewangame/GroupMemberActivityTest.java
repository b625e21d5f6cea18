/*
 * Exercises the member list screen for a two-person group that setUp creates on the server: the
 * owner plus a member who joined. open() fetches the group detail as the given user sees it and
 * signs that user in to the app and the IM. It then starts the screen with that group and waits
 * until both users are listed. The tests act through a member row's menu or the search box and
 * confirm the result on the server, and the entries the menu shows depend on whether the opening
 * user is the owner.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.GroupChatB;
import com.app.model.protocol.bean.UserSimpleB;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/**
 * Group members (opened from the details screen with the group it loaded): tapping a member's row opens its menu,
 * from which the owner mutes the member or removes it from the group; a plain member's menu only opens profiles.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest {
    private ServerSession session;
    private String ownerSid;
    /**
     * The server's numeric group id used in REST paths, not the IM group id.
     */
    private String groupId;
    private JsonObject owner;
    private JsonObject member;
    private GroupMemberActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        owner = session.newUser();
        member = session.newUser();
        ownerSid = owner.get("sid").getAsString();
        groupId = session.post(ownerSid, "/api/group_chats", "name", "Hikers").getAsJsonObject("group_chat")
                .get("id").getAsString();
        // The member joins on their own, so the group holds exactly two users and open() can wait
        // for a count of 2.
        session.post(member.get("sid").getAsString(), "/api/group_chats/add_group_chat", "id", groupId);
    }

    /** Opened from the details screen, with the group as the details screen loaded it for this user. */
    private void open(JsonObject user) throws Exception {
        // Fetched with the opening user's own sid, so the group passed to the screen is the one
        // that user's details screen would have loaded.
        JsonObject group = session.get(user.get("sid").getAsString(), "/api/group_chats/detail?id=" + groupId)
                .getAsJsonObject("group_chat");
        session.signIn(user);
        ServerSession.imLogin(user.get("id").getAsString());
        Bundle extras = new Bundle();
        extras.putSerializable("param", new Gson().fromJson(group, GroupChatB.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class).putExtras(extras);
        activity = Robolectric.buildActivity(GroupMemberActivity.class, intent).setup().get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The list fills asynchronously; waiting for 2 rows makes sure both owner and member are
        // present before tapMember reads row 1.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 2);
    }

    @After
    public void tearDown() {
        ServerSession.imLogout();
        session.stop();
    }

    /** Taps the member's row (the owner is listed first) and its menu opens. */
    private void tapMember() {
        // Confirms row 1 is the member before tapping it, so a change in list order fails here
        // instead of acting on the owner.
        assertEquals(member.get("id").getAsInt(), ((UserSimpleB) list.getAdapter().getItem(1)).getId());
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_menu).getVisibility());
    }

    @Test
    public void ownerMutesAMember() throws Exception {
        open(owner);
        tapMember();
        assertEquals("禁言该用户", ((TextView) activity.findViewById(R.id.txt_rbq)).getText().toString());
        activity.findViewById(R.id.txt_rbq).performClick();
        // The mute request is asynchronous, so the test waits for the success toast before it
        // reads the ban list.
        ServerSession.idleUntil(() -> "设置禁言成功".equals(ShownToast.text()));
        // Only the first banned user is compared; with an empty list, get(0) throws and the test
        // fails.
        assertEquals(member.get("id").getAsInt(), session.get(ownerSid, "/api/group_chats/baned_user_list?id=" + groupId)
                .getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsInt());
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        open(owner);
        tapMember();
        activity.findViewById(R.id.txt_get_out).performClick();
        // Removal asks for confirmation in a dialog, and its confirm button is what sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure_event).performClick();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        // The server's count drops from 2 to 1 once the member is gone.
        assertEquals(1, session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat")
                .get("user_number").getAsInt());
    }

    @Test
    public void plainMemberCanOnlyOpenAProfile() throws Exception {
        open(member);
        tapMember();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_profile).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_rbq).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txt_get_out).getVisibility());
    }

    /** A search by name keeps its filter when the list is pulled down to refresh. */
    @Test
    public void refreshAfterASearchListsOnlyTheMembersFound() throws Exception {
        open(owner);
        ((EditText) activity.findViewById(R.id.edt_search)).setText(member.get("nickname").getAsString());
        activity.findViewById(R.id.txt_search).performClick();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);

        final PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView);
        // Drags the list down to start a refresh while the search text is still in the box.
        ServerSession.pull(pull, 320, 400, 100, 300);

        // The list must still hold only the member after the refresh, so the reload has to reuse
        // the search filter.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(member.get("id").getAsInt(), ((UserSimpleB) list.getAdapter().getItem(0)).getId());
    }
}
