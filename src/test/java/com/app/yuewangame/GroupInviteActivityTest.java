/*
 * Drives the friend-invite screen end to end against the server that ServerSession starts. The
 * test makes two users friends over the API, creates a group as the owner, and signs the owner in
 * to both the app and the IM. It opens the screen with the group, as a GroupChatB, in the "param"
 * extra. It then checks three things: the one friend is listed, and the IM group does not yet hold
 * them; picking that row and tapping invite raises the server's member count to 2; and the screen
 * finishes with a toast while the friend appears in the IM group.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.GroupChatB;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inviting friends (from the group details): the screen lists my friends; the picked ones join the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteActivityTest {
    /**
     * A new server session per test; tearDown logs out of the IM and stops it so no state reaches
     * the next test.
     */
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        ServerSession.imLogout();
        session.stop();
    }

    @Test
    public void pickedFriendIsAddedToTheGroup() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject friend = session.newUser();
        String ownerSid = owner.get("sid").getAsString();
        // The owner's request alone does not make a friendship; the friend's agree call below
        // completes it, and without it the invite list stays empty and the wait for a row never
        // passes.
        session.post(ownerSid, "/api/friends", "user_id", friend.get("id").getAsString(), "self_introduce", "hi");
        session.post(friend.get("sid").getAsString(), "/api/friends/agree", "user_id", owner.get("id").getAsString());
        JsonObject group = session.post(ownerSid, "/api/group_chats", "name", "Hikers").getAsJsonObject("group_chat");
        // The numeric "id" is the server's key used in the REST detail path, while "group_id" read
        // below is the IM group's id; both come from the same group JSON.
        final String groupId = group.get("id").getAsString();

        session.signIn(owner);
        ServerSession.imLogin(owner.get("id").getAsString());
        Bundle extras = new Bundle();
        extras.putSerializable("param", new Gson().fromJson(group, GroupChatB.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInviteActivity.class).putExtras(extras);
        final GroupInviteActivity activity = Robolectric.buildActivity(GroupInviteActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The friend list loads asynchronously, so the row count is polled before asserting there
        // is exactly one.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        final String groupImId = group.get("group_id").getAsString();
        // Checked before any click, so the membership asserted at the end can only come from the
        // invite.
        assertFalse(EMClient.getInstance().groupManager().getGroupFromServer(groupImId).getMembers()
                .contains(friend.get("id").getAsString()));

        // Building row 0's view and clicking it picks the friend; the invite tap that follows
        // sends that selection.
        list.getAdapter().getView(0, null, list).performClick();
        activity.findViewById(R.id.txt_invite).performClick();
        ServerSession.idleUntil(() -> session.get(ownerSid, "/api/group_chats/detail?id=" + groupId)
                .getAsJsonObject("group_chat").get("user_number").getAsInt() == 2);
        // The screen finishes only after time passes, so each poll advances the main looper by 250
        // ms until isFinishing turns true.
        ServerSession.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return activity.isFinishing();
        });
        assertEquals("邀请成功", ShownToast.text());
        assertTrue(EMClient.getInstance().groupManager().getGroupFromServer(groupImId).getMembers()
                .contains(friend.get("id").getAsString()));
    }
}
