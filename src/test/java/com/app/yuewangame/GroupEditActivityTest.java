/*
 * Opens GroupEditActivity as the group's owner, with the group read back from the detail endpoint,
 * and checks that the introduction field is filled with the saved text. The test replaces the text
 * and submits, waits for the activity to finish, then reads the group again. The introduction must
 * have changed and the name must be unchanged, so a submit that overwrote other fields would fail.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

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

import static org.junit.Assert.assertEquals;

/** Editing the group's introduction (the owner taps it on the details screen): the new text is saved. */
@RunWith(RobolectricTestRunner.class)
public class GroupEditActivityTest {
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
    public void newIntroductionIsSaved() throws Exception {
        JsonObject owner = session.newUser();
        final String ownerSid = owner.get("sid").getAsString();
        final String groupId = session.post(ownerSid, "/api/group_chats", "name", "Hikers", "introduce", "Walks")
                .getAsJsonObject("group_chat").get("id").getAsString();
        // Read from detail so the bean carries the introduce field the screen fills in.
        JsonObject group = session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat");

        session.signIn(owner);
        Bundle extras = new Bundle();
        extras.putSerializable("param", new Gson().fromJson(group, GroupChatB.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEditActivity.class).putExtras(extras);
        final GroupEditActivity activity = Robolectric.buildActivity(GroupEditActivity.class, intent).setup().get();
        EditText text = (EditText) activity.findViewById(R.id.edit_group_introduce);
        // The field is filled from the bean passed in.
        assertEquals("Walks", text.getText().toString());

        text.setText("Walks every Sunday");
        activity.findViewById(R.id.txt_submit).performClick();
        // Submitting closes the screen; by the time it is finishing, the save must have reached
        // the server.
        ServerSession.idleUntil(activity::isFinishing);
        JsonObject saved = session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat");
        assertEquals("Walks every Sunday", saved.get("introduce").getAsString());
        // The name is unchanged, so the edit touched only the introduction.
        assertEquals("Hikers", saved.get("name").getAsString());
    }
}
