/*
 * Checks that reporting a comment on the feed detail page opens a report page about that exact
 * comment. One user seeds a feed with two comments through ServerSession, and a second user opens
 * the page. report() drives one row's popup to the report page and returns the page's HTML. The
 * test then looks for each comment's own id in that HTML.
 */
package com.app.jokes.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.chatRoom.ServerSession;
import com.app.jokes.protocol.MessageForm;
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
public class CommentReportTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Reports the comment in this row from its popup and returns the report page that opens. */
    private String report(FeedsDetailsActivity activity, ListView list, int row) throws Exception {
        // A fresh row view is built from the adapter for this position, so the click reaches that
        // row's comment without scrolling the list.
        activity.commentAdapter.getView(row, null, list).findViewById(R.id.img_more_report).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.txt_more_report).performClick();
        // Choosing the report entry must close the popup before the page opens.
        assertFalse(popup.isShowing());
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The page address comes from the WebForm under "param". It is fetched for real, so the
        // text checked is what the server serves for that address.
        InputStream in = new URL(((WebForm) web.getSerializableExtra("param")).getUrl()).openStream();
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // body. An empty body would make next() throw NoSuchElementException.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return html;
    }

    /** Each comment's report opens the report page about that comment. */
    @Test
    public void reportingACommentOpensTheReportAboutIt() throws Exception {
        String authorSid = session.newUser().get("sid").getAsString();
        String id = session.post(authorSid, "/api/feeds", "content", "a post").get("id").getAsString();
        String first = session.post(authorSid, "/api/feed_comments", "feed_id", id, "content", "first!").get("id").getAsString();
        String second = session.post(authorSid, "/api/feed_comments", "feed_id", id, "content", "second").get("id").getAsString();
        session.signIn(session.newUser());
        MessageForm form = new MessageForm();
        form.setFeedId(id);

        final FeedsDetailsActivity activity = Robolectric.buildActivity(FeedsDetailsActivity.class,
                new Intent().putExtra("param", form)).setup().get();
        // Waits for both rows and also for the second row's content, not just for the count.
        ServerSession.idleUntil(() -> activity.commentAdapter.getCount() == 2 && activity.commentAdapter.getItemAt(1).getContent() != null);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_view_feed_deatails)).getRefreshableView();
        // Drops the intents started while the page loaded, so each report() call reads only the
        // intent its own click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        assertTrue(report(activity, list, 0).contains("Report feed comment " + first));
        assertTrue(report(activity, list, 1).contains("Report feed comment " + second));
    }
}
