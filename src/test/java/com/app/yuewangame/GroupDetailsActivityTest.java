/*
 * Tests GroupDetailsActivity against the local server for two roles: a member who quits and an
 * owner who disbands. open() signs the user in to both the API and IM, passes the group as a
 * GroupChatB under "param", and waits for the title, so every assertion after it sees the loaded
 * screen. Both tests tap the more icon, check which entry that role gets, confirm through the
 * latest dialog and advance the main looper until the activity finishes. After that they check the
 * toast and the server's state.
 */
package com.app.yuewangame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.GroupChatB;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group details: the screen shows the group as the server holds it; a member quits from the "more" menu, the owner
 * disbands the group from it; both confirm in a dialog and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailsActivityTest {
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

    /**
     * Expects a group named Hikers, as both tests create it.
     */
    private GroupDetailsActivity open(JsonObject user, JsonObject group) throws Exception {
        session.signIn(user);
        ServerSession.imLogin(user.get("id").getAsString());
        Bundle extras = new Bundle();
        extras.putSerializable("param", new Gson().fromJson(group, GroupChatB.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class).putExtras(extras);
        final GroupDetailsActivity activity = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.txt_group_title);
        // Waits for the title to read Hikers; a group with another name would never meet this
        // condition.
        ServerSession.idleUntil(() -> title.getText().toString().equals("Hikers"));
        return activity;
    }

    /**
     * Clicks the sure button of the most recent dialog, so call it right after the tap that opens
     * that dialog.
     */
    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure_event).performClick();
    }

    @Test
    public void memberSeesTheGroupAndQuitsIt() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject member = session.newUser();
        String ownerSid = owner.get("sid").getAsString();
        JsonObject group = session.post(ownerSid, "/api/group_chats", "name", "Hikers", "introduce", "Weekend walks")
                .getAsJsonObject("group_chat");
        String id = group.get("id").getAsString();
        session.post(member.get("sid").getAsString(), "/api/group_chats/add_group_chat", "id", id);

        final GroupDetailsActivity activity = open(member, group);
        // Owner plus member gives 2 in the count label and 2 items in the member grid.
        assertEquals("群成员（2）", ((TextView) activity.findViewById(R.id.txt_member_count)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recy_group_member)).getAdapter().getItemCount());
        assertEquals("Weekend walks", ((TextView) activity.findViewById(R.id.txt_group_content)).getText().toString());
        // Only the prefix is checked, since the rest is the creation date.
        assertTrue(((TextView) activity.findViewById(R.id.txt_group_create)).getText().toString().startsWith("本群创建于20"));

        activity.findViewById(R.id.img_group_gengduo).performClick();
        // For a member the dismiss entry stays hidden and the more menu shows.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_group_dismiss_pop).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_group_more_pop).getVisibility());
        activity.findViewById(R.id.txt_more_quit).performClick();
        confirm();
        // Advances the looper 300 ms per poll so the delayed finish runs.
        ServerSession.idleUntil(() -> {
            // on an x86 device the screen closes 250 ms later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return activity.isFinishing();
        });
        assertEquals("退出群成功", ShownToast.text());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The server's count drops back to 1, the owner.
        assertEquals(1, session.get(ownerSid, "/api/group_chats/detail?id=" + id).getAsJsonObject("group_chat")
                .get("user_number").getAsInt());
    }

    @Test
    public void ownerDisbandsTheGroup() throws Exception {
        JsonObject owner = session.newUser();
        String ownerSid = owner.get("sid").getAsString();
        JsonObject group = session.post(ownerSid, "/api/group_chats", "name", "Hikers").getAsJsonObject("group_chat");

        final GroupDetailsActivity activity = open(owner, group);
        activity.findViewById(R.id.img_group_gengduo).performClick();
        // For the owner the member menu stays hidden, and the dismiss entry is tapped directly.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_group_more_pop).getVisibility());
        activity.findViewById(R.id.ll_group_dismiss_pop).performClick();
        confirm();
        ServerSession.idleUntil(() -> {
            // on an x86 device the screen closes 250 ms later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return activity.isFinishing();
        });
        assertEquals("解散群成功", ShownToast.text());
        // The owner's group list is empty afterwards.
        assertEquals(0, session.get(ownerSid, "/api/group_chats/my_group_chats").getAsJsonArray("group_chats").size());
    }
}
