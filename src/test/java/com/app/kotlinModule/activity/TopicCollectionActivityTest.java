/*
 * Checks that the topic collection screen ranks topics and returns the one picked. Two topics are
 * seeded, dogs with two feeds and cats with one, and the first row is expected to be dogs.
 * Clicking that row finishes the screen with the topic's id and name under the feedid and feedname
 * extras.
 */
package com.app.kotlinModule.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.kotlinModule.adapter.TopicCollectionAdapter;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicCollectionActivityTest {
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
    public void pickingTheTopRankedTopicReturnsIt() throws Exception {
        String sid = session.newUser().get("sid").getAsString();
        // Cats is created first but gets one feed and dogs gets two, so the expected ranking by
        // feed count puts dogs on top.
        String cats = session.post(sid, "/api/feed_topics", "name", "cats").get("id").getAsString();
        String dogs = session.post(sid, "/api/feed_topics", "name", "dogs").get("id").getAsString();
        session.post(sid, "/api/feeds", "content", "one", "feed_topic_id", cats);
        session.post(sid, "/api/feeds", "content", "two", "feed_topic_id", dogs);
        session.post(sid, "/api/feeds", "content", "three", "feed_topic_id", dogs);
        session.signIn(session.newUser());

        TopicCollectionActivity activity = Robolectric.buildActivity(TopicCollectionActivity.class).setup().get();
        final TopicCollectionAdapter adapter = activity.getAdapter();
        // Waits for both topics to load.
        ServerSession.idleUntil(() -> adapter.getCount() == 2);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_view)).getRefreshableView();
        // Row 0 is inflated with the list as parent and its topic layout clicked, the same as
        // tapping the first row.
        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.layout_topic_view).performClick();

        // Checked straight after the click with no wait, so the result is set at once.
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(dogs, result.getStringExtra("feedid"));
        assertEquals("dogs", result.getStringExtra("feedname"));
    }
}
