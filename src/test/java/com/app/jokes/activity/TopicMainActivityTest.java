/*
 * Checks that the topic page reloads its feeds when a different topic is chosen in the topic
 * collection. Two topics each get one feed. The page opens on "cats", and a made-up result from
 * TopicCollectionActivity switches it to "dogs".
 */
package com.app.jokes.activity;

import android.app.Activity;
import android.content.Intent;

import com.app.chatRoom.ServerSession;
import com.app.jokes.protocol.MessageForm;
import com.app.kotlinModule.activity.TopicCollectionActivity;
import com.example.funnyjokeprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicMainActivityTest {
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
    public void switchingTopicFromTheCollectionReloadsTheTopicsFeeds() throws Exception {
        String sid = session.newUser().get("sid").getAsString();
        String cats = session.post(sid, "/api/feed_topics", "name", "cats").get("id").getAsString();
        String dogs = session.post(sid, "/api/feed_topics", "name", "dogs").get("id").getAsString();
        session.post(sid, "/api/feeds", "content", "cat post", "feed_topic_id", cats);
        session.post(sid, "/api/feeds", "content", "dog post", "feed_topic_id", dogs);
        session.signIn(session.newUser());
        MessageForm form = new MessageForm();
        form.setTopicId(cats);
        // The page gets the topic's id and name through the MessageForm under "param".
        form.setTopicName("cats");

        final TopicMainActivity activity = Robolectric.buildActivity(TopicMainActivity.class,
                new Intent().putExtra("param", form)).setup().get();
        ServerSession.idleUntil(() -> activity.feedAdapter.getCount() == 1);
        assertEquals("cat post", activity.feedAdapter.getItemAt(0).getContent());

        // "Show more" starts the collection for a result. The test reads that start back below
        // instead of running the collection.
        activity.findViewById(R.id.txt_show_more).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TopicCollectionActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The chosen topic comes back with its id under "feedid" and its name under "feedname".
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra("feedid", dogs).putExtra("feedname", "dogs"));

        // The count is 1 both before and after the switch, so the wait also checks that the dog
        // feed has replaced the cat one.
        ServerSession.idleUntil(() -> activity.feedAdapter.getCount() == 1 && "dog post".equals(activity.feedAdapter.getItemAt(0).getContent()));
    }
}
