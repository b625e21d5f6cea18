/*
 * Tests the group mute screen. setUp builds a group with an owner and a joined member, mutes the
 * member over the API and fetches the group detail as the owner. It then opens the screen signed
 * in as the owner and waits until the muted list has loaded. One test lifts the member's mute with
 * the row's button and checks that the server's ban list is empty. The other ticks the whole-group
 * box and checks that the group's chat flag turns false and that the member can no longer chat.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The group's mute screen (from the details screen): it lists the muted members, each with a button that lets the
 * member speak again; its check box mutes the whole group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupStopSpeakActivityTest {
    private ServerSession session;
    private String ownerSid;
    private String groupId;
    private JsonObject member;
    private GroupStopSpeakActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        JsonObject owner = session.newUser();
        member = session.newUser();
        ownerSid = owner.get("sid").getAsString();
        groupId = session.post(ownerSid, "/api/group_chats", "name", "Hikers").getAsJsonObject("group_chat")
                .get("id").getAsString();
        session.post(member.get("sid").getAsString(), "/api/group_chats/add_group_chat", "id", groupId);
        // Muting in setUp gives the screen exactly one entry, which the row wait below and the
        // first test depend on.
        session.post(ownerSid, "/api/group_chats/close_user_chat", "id", groupId, "user_id", member.get("id").getAsString());
        // The detail is fetched after the mute so the group given to the screen already reflects
        // it.
        JsonObject group = session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat");

        session.signIn(owner);
        Bundle extras = new Bundle();
        extras.putSerializable("param", new Gson().fromJson(group, GroupChatB.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupStopSpeakActivity.class).putExtras(extras);
        activity = Robolectric.buildActivity(GroupStopSpeakActivity.class, intent).setup().get();
        list = ((PullToRefreshListView) activity.findViewById(R.id.prl_stopspeak)).getRefreshableView();
        // Waits only for the first row; with one muted member that means the list is complete.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > 0);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void mutedMemberIsListedAndLetSpeakAgain() throws Exception {
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(member.get("id").getAsInt(), ((UserSimpleB) list.getAdapter().getItem(0)).getId());
        // The unmute control is inside the row's view, so it is found and clicked there; clicking
        // the row itself is not what sends the request.
        list.getAdapter().getView(0, null, list).findViewById(R.id.txt_stopspeak_del).performClick();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, session.get(ownerSid, "/api/group_chats/baned_user_list?id=" + groupId)
                .getAsJsonArray("users").size());
    }

    @Test
    public void checkBoxMutesTheWholeGroup() throws Exception {
        ((CheckBox) activity.findViewById(R.id.cb_stopspeak_all)).setChecked(true);
        // setChecked only starts an asynchronous request, so the owner's detail is polled until
        // "chat" turns false.
        ServerSession.idleUntil(() -> !session.get(ownerSid, "/api/group_chats/detail?id=" + groupId)
                .getAsJsonObject("group_chat").get("chat").getAsBoolean());
        // Read with the member's sid because "can_chat" belongs to the user asking; a muted group
        // must deny it to the member.
        assertFalse(session.get(member.get("sid").getAsString(), "/api/group_chats/detail?id=" + groupId)
                .getAsJsonObject("group_chat").get("can_chat").getAsBoolean());
    }
}
