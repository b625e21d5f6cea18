/*
 * Checks the topic picker. Choosing a topic hands it back to the caller, and a search lists its
 * hits in a separate list while the main list keeps every topic. Rows are found by name with
 * row(), which sees only attached child views. So every test measures and lays out a list before
 * searching it.
 */
package com.app.jokes.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.example.funnyjokeprojects.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedsTopicActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Returns the first attached child whose topic-name view shows this name, or null. Children
     * without that view are skipped, and unattached adapter positions are never seen.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = (TextView) list.getChildAt(i).findViewById(R.id.txt_topic_name);
            if (nameView != null && name.equals(nameView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void pickingAListedTopicReturnsItToThePost() throws Exception {
        String sid = session.newUser().get("sid").getAsString();
        String cats = session.post(sid, "/api/feed_topics", "name", "cats").get("id").getAsString();
        session.signIn(session.newUser());

        FeedsTopicActivity activity = Robolectric.buildActivity(FeedsTopicActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.prl_view_topic);
        // Layout is redone on every poll, because the rows become children only once data has
        // arrived and a layout pass has run.
        ServerSession.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return row(list, "cats") != null;
        });
        row(list, "cats").performClick();

        assertTrue(activity.isFinishing());
        // Picking sets this result code and returns the topic's id and name as extras, and the
        // activity then finishes.
        assertEquals(19902, shadowOf(activity).getResultCode());
        assertEquals(cats, shadowOf(activity).getResultIntent().getStringExtra("topic_id"));
        assertEquals("cats", shadowOf(activity).getResultIntent().getStringExtra("topic_name"));
    }

    /** The search list shows only the hits, and the topic list keeps every topic through a search and its clearing. */
    @Test
    public void searchingTopicsListsTheHitsApartFromTheTopics() throws Exception {
        String sid = session.newUser().get("sid").getAsString();
        session.post(sid, "/api/feed_topics", "name", "cats");
        session.post(sid, "/api/feed_topics", "name", "dogs");
        session.signIn(session.newUser());

        FeedsTopicActivity activity = Robolectric.buildActivity(FeedsTopicActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.prl_view_topic);
        final RecyclerView hits = (RecyclerView) activity.findViewById(R.id.recy_view_search);
        ServerSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Before any search, the hits list is empty.
        assertEquals(0, hits.getAdapter().getItemCount());

        EditText input = (EditText) activity.findViewById(R.id.edit_search_content);
        input.requestFocus();
        // "cat" matches "cats" but not "dogs", so the search gives one hit.
        input.setText("cat");
        activity.findViewById(R.id.txt_search).performClick();
        ServerSession.idleUntil(() -> hits.getAdapter().getItemCount() == 1);
        hits.measure(0, 0);
        hits.layout(0, 0, 480, 800);
        assertNotNull(row(hits, "cats"));
        // The search fills only the hits list, and the main list still holds both topics.
        assertEquals(2, list.getAdapter().getItemCount());

        // After the search is cleared and the list laid out again, "dogs" must still be in the
        // main list.
        activity.findViewById(R.id.img_delete_search).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertNotNull(row(list, "dogs"));
    }
}
