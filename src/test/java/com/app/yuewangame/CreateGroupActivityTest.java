/*
 * Robolectric tests for CreateGroupActivity, whose mode comes from the intent. With no "param"
 * extra it creates a group; with a GroupChatB under "param" it edits that group. Create mode picks
 * a join type from the authority menu, confirms, then expects GroupMainActivity to start and the
 * form to finish. Edit mode expects the form to finish with no activity started. Each result is
 * checked by reading the group back from the server.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.GroupChatB;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a group (Messages "+" menu): the form's name, introduction and join type make the group, and its chat
 * opens. Opened with a group (the details screen's edit button), the same form changes that group.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupActivityTest {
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
    public void groupCreatedFromTheFormOpensItsChat() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_name)).setText("Hikers");
        ((EditText) activity.findViewById(R.id.edit_introduce)).setText("Weekend walks");
        // Tapping authority shows the menu. Picking txt_rbq hides it and sets the label, and the
        // server's join_type of "all" shows what that option maps to.
        activity.findViewById(R.id.txt_authority).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_menu).getVisibility());
        activity.findViewById(R.id.txt_rbq).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.layout_menu).getVisibility());
        assertEquals("任何人都能加入", ((TextView) activity.findViewById(R.id.txt_authority)).getText().toString());
        activity.findViewById(R.id.txt_confirm).performClick();
        // A one-slot array lets the lambda store the intent it found; the condition is true once
        // any activity has started.
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(GroupMainActivity.class.getName(), started[0].getComponent().getClassName());
        // The form finishes after handing off to the group chat.
        assertTrue(activity.isFinishing());
        // Exactly one group must exist for me, with the typed name.
        JsonArray mine = session.get(me.get("sid").getAsString(), "/api/group_chats/my_group_chats").getAsJsonArray("group_chats");
        assertEquals(1, mine.size());
        assertEquals("Hikers", mine.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("all", mine.get(0).getAsJsonObject().get("join_type").getAsString());
    }

    @Test
    public void ownerRenamesTheGroupFromItsDetails() throws Exception {
        JsonObject owner = session.newUser();
        String ownerSid = owner.get("sid").getAsString();
        // The group is created on the server with only a name and an introduction; the edit is
        // later expected to leave join_type at "all".
        String groupId = session.post(ownerSid, "/api/group_chats", "name", "Hikers", "introduce", "Walks")
                .getAsJsonObject("group_chat").get("id").getAsString();
        JsonObject group = session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat");
        session.signIn(owner);
        Bundle extras = new Bundle();
        // The detail JSON is mapped onto GroupChatB, as the details screen's edit button would
        // pass it.
        extras.putSerializable("param", new Gson().fromJson(group, GroupChatB.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateGroupActivity.class).putExtras(extras);
        final CreateGroupActivity activity = Robolectric.buildActivity(CreateGroupActivity.class, intent).setup().get();
        EditText name = (EditText) activity.findViewById(R.id.edt_name);
        // The form is prefilled from the passed group.
        assertEquals("Hikers", name.getText().toString());

        name.setText("Hill walkers");
        activity.findViewById(R.id.txt_confirm).performClick();
        // In edit mode, finishing is the only sign that the save is done.
        ServerSession.idleUntil(activity::isFinishing);
        // Editing starts no GroupMainActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        JsonObject saved = session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat");
        assertEquals("Hill walkers", saved.get("name").getAsString());
        // Fields the form did not change keep their saved values.
        assertEquals("Walks", saved.get("introduce").getAsString());
        assertEquals("all", saved.get("join_type").getAsString());
    }
}
