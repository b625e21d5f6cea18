/*
 * Tests the feed details screen against a live ServerSession: one user posts a feed, and another
 * signs in and opens its details through a MessageForm carrying the feed id in the "param" extra.
 * Each test creates a fresh session in setUp and stops it in tearDown, so server data never
 * carries over between tests. Work done on other threads is awaited with ServerSession.idleUntil
 * polling a condition rather than with fixed sleeps. The openWithOneComment helper seeds one
 * comment before the screen opens, so the like and sex-badge tests start from a known row.
 */
package com.app.jokes.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.jokes.protocol.MessageForm;
import com.example.funnyjokeprojects.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedsDetailsActivityTest {
    /**
     * Fresh per test; every user, feed and comment below lives only in this session.
     */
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
    public void aSentCommentShowsUnderTheFeed() throws Exception {
        // The author's sid is what server calls acting as that user need; only the feed id from
        // the reply is kept.
        String authorSid = session.newUser().get("sid").getAsString();
        String id = session.post(authorSid, "/api/feeds", "content", "a post").get("id").getAsString();
        // The screen is opened as a different new user, so the comment is sent by someone other
        // than the feed's author.
        session.signIn(session.newUser());
        MessageForm form = new MessageForm();
        form.setFeedId(id);
        Intent intent = new Intent().putExtra("param", form);

        final FeedsDetailsActivity activity = Robolectric.buildActivity(FeedsDetailsActivity.class, intent).setup().get();
        // The adapter's count already reaches 1 here, before any comment exists, so this wait only
        // lets the screen finish loading before typing.
        ServerSession.idleUntil(() -> activity.commentAdapter.getCount() == 1);
        ((EditText) activity.findViewById(R.id.edit_comment_feed)).setText("nice one");
        activity.findViewById(R.id.btn_send_message).performClick();

        // Because the count was already 1, the wait also requires row 0 to carry content; that
        // shows the sent comment has replaced what was there.
        ServerSession.idleUntil(() -> activity.commentAdapter.getCount() == 1 && activity.commentAdapter.getItemAt(0).getContent() != null);
        assertEquals("nice one", activity.commentAdapter.getItemAt(0).getContent());
        // The input box is emptied once the comment is sent.
        assertEquals("", activity.commentInput.getText().toString());
    }

    /** Comments once on the feed as its author, then opens the feed's details as another user until the comment shows. */
    private FeedsDetailsActivity openWithOneComment(String authorSid, String id) throws Exception {
        // The seeded comment is posted directly to the server as the author, before the details
        // screen is built.
        session.post(authorSid, "/api/feed_comments", "feed_id", id, "content", "first!");
        session.signIn(session.newUser());
        MessageForm form = new MessageForm();
        form.setFeedId(id);

        final FeedsDetailsActivity activity = Robolectric.buildActivity(FeedsDetailsActivity.class,
                new Intent().putExtra("param", form)).setup().get();
        // Returns only after the comment has loaded into row 0, so callers can build that row's
        // view straight away.
        ServerSession.idleUntil(() -> activity.commentAdapter.getCount() == 1 && activity.commentAdapter.getItemAt(0).getContent() != null);
        return activity;
    }

    @Test
    public void likingACommentCountsItOnTheServer() throws Exception {
        final String authorSid = session.newUser().get("sid").getAsString();
        final String id = session.post(authorSid, "/api/feeds", "content", "a post").get("id").getAsString();
        final FeedsDetailsActivity activity = openWithOneComment(authorSid, id);
        // Rows are built against the pull-to-refresh view's inner ListView, which is the parent a
        // real row would have.
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_view_feed_deatails)).getRefreshableView();
        // A null convertView makes the adapter build a fresh row; clicking its comment view likes
        // the comment.
        activity.commentAdapter.getView(0, null, list).findViewById(R.id.view_feed_comment).performClick();

        // The local count is already 1 right after the click, before the server reply is awaited.
        assertEquals(1, activity.commentAdapter.getItemAt(0).getLike_users_num());
        // Polls the author's view of the feed's comments until the server also counts one like on
        // the first comment.
        ServerSession.idleUntil(() -> session.get(authorSid, "/api/feed_comments?feed_id=" + id)
                .getAsJsonArray("feed_comments").get(0).getAsJsonObject().get("like_users_num").getAsInt() == 1);
    }

    @Test
    public void aCommentShowsItsAuthorsSexInBothTheBadgeAndTheIcon() throws Exception {
        final String authorSid = session.newUser().get("sid").getAsString();
        final String id = session.post(authorSid, "/api/feeds", "content", "a post").get("id").getAsString();
        final FeedsDetailsActivity activity = openWithOneComment(authorSid, id);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_view_feed_deatails)).getRefreshableView();
        // The row is built once and then checked for both the sex icon and the badge background.
        View row = activity.commentAdapter.getView(0, null, list);

        // a new account is a man (sex 1)
        assertEquals(R.drawable.img_sex_boy, shadowOf(((ImageView) row.findViewById(R.id.iv_comment_sex)).getDrawable()).getCreatedFromResId());
        // The badge background must come from the same sex's shape resource as the icon's image.
        assertEquals(R.drawable.shape_feed_boy, shadowOf(row.findViewById(R.id.layout_sex_bg).getBackground()).getCreatedFromResId());
    }
}
