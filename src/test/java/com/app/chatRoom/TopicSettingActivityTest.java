/*
 * Checks the topic setting screen: it loads the room's saved topic and content from the server,
 * and saving a new topic writes it back. The room and its old topic are created through the test's
 * own requests before the app is signed in as the host. The screen receives the room in a UserForm
 * under "param", and the test polls both the screen and the server because every exchange is
 * asynchronous.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.widget.EditText;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TopicSettingActivityTest {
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
    public void hostSeesTheSavedTopicAndSavesANewOne() throws Exception {
        JsonObject host = session.newUser();
        final String hostSid = host.get("sid").getAsString();
        final int roomId = session.post(hostSid, "/api/rooms/create", "name", "talk").get("id").getAsInt();
        // Seeds the values the screen must show, so the later assertions can only pass if the
        // screen fetched them from the server.
        session.post(hostSid, "/api/rooms/update", "id", "" + roomId, "topic", "old topic", "topic_content", "old content");
        session.signIn(host);

        UserForm form = new UserForm();
        form.room_id = roomId;
        form.channel_name = "room" + roomId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicSettingActivity.class);
        intent.putExtra("param", form);
        final TopicSettingActivity activity = Robolectric.buildActivity(TopicSettingActivity.class, intent).setup().get();
        final EditText topic = (EditText) activity.findViewById(R.id.edt_topic);
        // The fields are filled only once the app's reply is handled, so the test waits for the
        // topic before reading the content field.
        ServerSession.idleUntil(() -> topic.getText().toString().equals("old topic"));
        assertEquals("old content", ((EditText) activity.findViewById(R.id.edt_topic_content)).getText().toString());

        topic.setText("new topic");
        // The title bar's right button ("保存") submits.
        activity.findViewById(R.id.btn_top_right).performClick();
        // The screen finishing means the save request has completed; only then is the server asked
        // for the stored topic.
        ServerSession.idleUntil(() -> activity.isFinishing());
        assertEquals("new topic", session.get(hostSid, "/api/rooms/topic?id=" + roomId).get("topic").getAsString());
    }
}
