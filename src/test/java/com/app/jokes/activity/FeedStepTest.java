/*
 * Checks that stepping on a feed from its detail page raises the count on screen at once and on
 * the server, without counting as a like. One user posts. A second user signs in, steps on the
 * feed, and reads it back from the server under their own sid.
 */
package com.app.jokes.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.jokes.protocol.MessageForm;
import com.example.funnyjokeprojects.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedStepTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Stepping on a feed from its detail page counts the step there and on the server. */
    @Test
    public void steppingOnAFeedCountsItOnThePageAndOnTheServer() throws Exception {
        String authorSid = session.newUser().get("sid").getAsString();
        final String id = session.post(authorSid, "/api/feeds", "content", "a post").get("id").getAsString();
        JsonObject me = session.newUser();
        final String mySid = me.get("sid").getAsString();
        session.signIn(me);
        MessageForm form = new MessageForm();
        form.setFeedId(id);

        FeedsDetailsActivity activity = Robolectric.buildActivity(FeedsDetailsActivity.class,
                new Intent().putExtra("param", form)).setup().get();
        final LinearLayout step = (LinearLayout) activity.findViewById(R.id.view_bottom_stepup);
        // The count label is the second child of the step layout, and the click goes to the layout
        // itself.
        final TextView count = (TextView) step.getChildAt(1);
        // The click waits until the label holds this starting text, so it does not land while the
        // page is still loading.
        ServerSession.idleUntil(() -> "踩".equals(count.getText().toString()));
        step.performClick();

        // Checked with no wait, because the page raises the count as part of the click.
        assertEquals("1", count.getText().toString());
        // The server may lag behind the click, so its step count is polled until it reaches 1.
        ServerSession.idleUntil(() -> session.get(mySid, "/api/feeds/detail?id=" + id).get("step_users_num").getAsInt() == 1);
        JsonObject feed = session.get(mySid, "/api/feeds/detail?id=" + id);
        assertEquals(true, feed.get("is_step").getAsBoolean());
        // A step leaves the like count at 0.
        assertEquals(0, feed.get("like_users_num").getAsInt());
    }
}
