/*
 * Checks that the report entry in a feed row's share dialog closes the dialog and opens a web
 * screen. The URL handed to that screen is fetched from the test server, and the page must name
 * the feed's id. The feed is posted by one user and viewed while signed in as another.
 */
package com.app.jokes.adapter;

import android.content.Intent;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.jokes.activity.JokesMainActivity;
import com.app.jokes.fragment.NewLatestFragment;
import com.app.model.form.WebForm;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedReportTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** A feed's share menu opens the report page about that feed. */
    @Test
    public void reportingAFeedFromItsShareMenu() throws Exception {
        // The feed comes from a separate user through the server API, and its id is kept to match
        // against the page text.
        String authorSid = session.newUser().get("sid").getAsString();
        String id = session.post(authorSid, "/api/feeds", "content", "a post").get("id").getAsString();
        session.signIn(session.newUser());

        JokesMainActivity activity = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        NewLatestFragment latest = (NewLatestFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final FeedAdapter adapter = latest.getCommentAdapter();
        // Waits for the latest list to load the one posted feed.
        ServerSession.idleUntil(() -> adapter.getCount() == 1);
        ListView list = ((PullToRefreshListView) latest.getView().findViewById(R.id.prl_view_newlatest)).getRefreshableView();
        // Inflates row 0 with the real ListView as parent and clicks its share area, which opens
        // adapter.shareDialog.
        adapter.getView(0, null, list).findViewById(R.id.view_bottom_share).performClick();
        // Drops the activities started so far, so the next started activity read below is the one
        // the report click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        adapter.shareDialog.getContentView().findViewById(R.id.tv_report).performClick();

        assertFalse(adapter.shareDialog.isShowing());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The web screen gets a WebForm under the param extra, and its URL is fetched directly to
        // see what the server serves.
        InputStream in = new URL(((WebForm) web.getSerializableExtra("param")).getUrl()).openStream();
        // The \A delimiter makes the Scanner return the whole stream as one token.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        assertTrue(html, html.contains("Report feed " + id));
    }
}
