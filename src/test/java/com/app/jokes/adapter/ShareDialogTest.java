/*
 * Checks that the block entry in a feed row's share dialog closes the dialog and adds the feed's
 * author to the signed-in user's block list on the server. The list is read back through the API
 * with the viewer's sid and polled until the block lands.
 */
package com.app.jokes.adapter;

import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.jokes.activity.JokesMainActivity;
import com.app.jokes.fragment.NewLatestFragment;
import com.example.funnyjokeprojects.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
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
    public void blockingAFeedsAuthorFromItsShareMenu() throws Exception {
        // The author is kept whole because its numeric id is compared with the blocked user at the
        // end.
        JsonObject author = session.newUser();
        session.post(author.get("sid").getAsString(), "/api/feeds", "content", "a post");
        JsonObject me = session.newUser();
        // Final so the polling lambda below can capture it.
        final String mySid = me.get("sid").getAsString();
        session.signIn(me);

        JokesMainActivity activity = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        NewLatestFragment latest = (NewLatestFragment) activity.getSupportFragmentManager().getFragments().get(0);
        final FeedAdapter adapter = latest.getCommentAdapter();
        ServerSession.idleUntil(() -> adapter.getCount() == 1);
        ListView list = ((PullToRefreshListView) latest.getView().findViewById(R.id.prl_view_newlatest)).getRefreshableView();
        // Row 0 is inflated with the real ListView as parent; its share area opens
        // adapter.shareDialog, whose content view holds the block entry.
        adapter.getView(0, null, list).findViewById(R.id.view_bottom_share).performClick();
        adapter.shareDialog.getContentView().findViewById(R.id.tv_black_feed).performClick();

        assertFalse(adapter.shareDialog.isShowing());
        // Waits until exactly one user is blocked; an empty list means the request has not arrived
        // yet.
        ServerSession.idleUntil(() -> session.get(mySid, "/api/blacks").getAsJsonArray("users").size() == 1);
        // The single blocked user must be the author, not the viewer.
        assertEquals(author.get("id").getAsInt(), session.get(mySid, "/api/blacks").getAsJsonArray("users").get(0).getAsJsonObject().get("id").getAsInt());
    }
}
