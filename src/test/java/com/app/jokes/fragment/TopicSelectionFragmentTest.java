/*
 * Checks that a topic typed on the topic screen's selection fragment is created on the server and
 * returned to the caller. The activity must finish with result code 19902 and extras holding the
 * trimmed name and the new topic's id. That id must equal the one the server returns when searched
 * by name.
 */
package com.app.jokes.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.jokes.activity.FeedsTopicActivity;
import com.example.funnyjokeprojects.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicSelectionFragmentTest {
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
    public void aTypedTopicIsCreatedAndReturnedToThePost() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        final FeedsTopicActivity activity = Robolectric.buildActivity(FeedsTopicActivity.class).setup().get();
        activity.findViewById(R.id.txt_base_topic).performClick();
        // Runs the main looper, so the fragment the click shows is attached before its view is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        View selection = activity.getSupportFragmentManager().findFragmentById(R.id.view_base_seletion).getView();
        ((EditText) selection.findViewById(R.id.edit_content)).setText("  rainy days ");
        selection.findViewById(R.id.btn_top_right).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(19902, shadowOf(activity).getResultCode());
        assertEquals("rainy days", result.getStringExtra("topic_name"));
        // Searching by the prefix "rainy" must find exactly one topic, so it was created once.
        JsonArray topics = session.get(me.get("sid").getAsString(), "/api/feed_topics?name=rainy").getAsJsonArray("feed_topics");
        assertEquals(1, topics.size());
        assertEquals(topics.get(0).getAsJsonObject().get("id").getAsString(), result.getStringExtra("topic_id"));
    }
}
