/*
 * Sets up an owner and a member of one group on the server, then opens GroupAddAdminActivity as
 * the owner. The group is read back from the detail endpoint and turned into a GroupChatB with
 * Gson under "param", so the bean holds the fields that endpoint returns. The test taps the only
 * listed member, then advances the main looper until the screen finishes. It checks the result
 * code and the server's manager list, which must now hold both users.
 */
package com.app.yuewangame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.GroupChatB;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Adding an admin (from the admin list): the screen lists the plain members; tapping one makes it an admin. */
@RunWith(RobolectricTestRunner.class)
public class GroupAddAdminActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void tappedMemberBecomesAnAdmin() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject member = session.newUser();
        String ownerSid = owner.get("sid").getAsString();
        // The create reply nests the group under group_chat.
        String groupId = session.post(ownerSid, "/api/group_chats", "name", "Hikers").getAsJsonObject("group_chat")
                .get("id").getAsString();
        // The member joins by id, making the group two people.
        session.post(member.get("sid").getAsString(), "/api/group_chats/add_group_chat", "id", groupId);
        JsonObject group = session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat");

        session.signIn(owner);
        Bundle extras = new Bundle();
        extras.putSerializable("param", new Gson().fromJson(group, GroupChatB.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupAddAdminActivity.class).putExtras(extras);
        final GroupAddAdminActivity activity = Robolectric.buildActivity(GroupAddAdminActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > 0);
        // One row: the owner is not offered.
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).performClick();
        // Each poll advances the main looper by 300 ms so the delayed finish can run; without it
        // isFinishing would stay false.
        ServerSession.idleUntil(() -> {
            // on an x86 device the screen closes 250 ms later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return activity.isFinishing();
        });
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonArray managers = session.get(ownerSid, "/api/group_chats/manager_list?id=" + groupId).getAsJsonArray("users");
        assertEquals(2, managers.size());
        // The owner comes first and the new admin is at index 1.
        assertEquals(member.get("id").getAsInt(), managers.get(1).getAsJsonObject().get("id").getAsInt());
    }
}
