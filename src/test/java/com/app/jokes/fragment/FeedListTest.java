/*
 * Covers the feed list pages of the main screen against a test server. The first two ViewPager
 * pages list the newest and the most-liked feeds, and switching tabs back and forth must not load
 * rows a second time. Tapping the like control updates its count locally and on the server, and
 * tapping the follow icon hides it and adds a follower record. Each test seeds feeds through the
 * server API as one user and views them signed in as another.
 */
package com.app.jokes.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.jokes.activity.JokesMainActivity;
import com.example.funnyjokeprojects.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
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
     * Assumes the fragment manager lists the pager's pages in tab order, so index 0 is the newest
     * list and index 1 is the second tab.
     */
    private NewLatestFragment page(JokesMainActivity activity, int index) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return (NewLatestFragment) fragments.get(index);
    }

    @Test
    public void newAndEssenceTabsListTheServersFeeds() throws Exception {
        String authorSid = session.newUser().get("sid").getAsString();
        String liked = session.post(authorSid, "/api/feeds", "content", "liked post").get("id").getAsString();
        session.post(authorSid, "/api/feeds", "content", "latest post");
        JsonObject me = session.newUser();
        // Another user likes the older post, so the second tab, expected to rank by likes, shows
        // it first while the first tab shows the newer post first.
        session.post(me.get("sid").getAsString(), "/api/feeds/like", "id", liked);
        session.signIn(me);

        JokesMainActivity activity = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        final NewLatestFragment latest = page(activity, 0);
        // Both seeded posts must be there before the order is checked.
        ServerSession.idleUntil(() -> latest.adapter.getCount() == 2);
        assertEquals("latest post", latest.adapter.getItemAt(0).getContent());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager_yougeng);
        // Page 1 is selected first, so its fragment is looked up only after this call.
        pager.setCurrentItem(1);
        final NewLatestFragment essence = page(activity, 1);
        ServerSession.idleUntil(() -> essence.adapter.getCount() == 2);
        assertEquals("liked post", essence.adapter.getItemAt(0).getContent());

        // coming back to a tab shows its rows once, not loaded again on top
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        // There is no count change to wait for, so the loop just idles for 500 ms and gives any
        // repeated load time to arrive.
        final long end = System.currentTimeMillis() + 500;
        ServerSession.idleUntil(() -> System.currentTimeMillis() > end);
        // Still 2 on each tab; a reload appended on top would make it 4.
        assertEquals(2, latest.adapter.getCount());
        assertEquals(2, essence.adapter.getCount());
    }

    @Test
    public void likingAFeedCountsItOnTheRowAndOnTheServer() throws Exception {
        final String authorSid = session.newUser().get("sid").getAsString();
        final String id = session.post(authorSid, "/api/feeds", "content", "a post").get("id").getAsString();
        session.signIn(session.newUser());

        JokesMainActivity activity = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        final NewLatestFragment latest = page(activity, 0);
        ServerSession.idleUntil(() -> latest.adapter.getCount() == 1);
        ListView list = ((PullToRefreshListView) latest.getView().findViewById(R.id.prl_view_newlatest)).getRefreshableView();
        // Inflated with the real ListView as parent.
        View row = latest.adapter.getView(0, null, list);
        LinearLayout like = (LinearLayout) row.findViewById(R.id.view_bottom_dianzan);
        like.performClick();

        // The like layout's second child holds the count; it reads 1 straight after the click,
        // before anything is awaited, so the row does not wait for the server's reply.
        assertEquals("1", ((TextView) like.getChildAt(1)).getText().toString());
        // The feed's like count is read with the author's sid and polled until the like request
        // has reached the server.
        ServerSession.idleUntil(() -> session.get(authorSid, "/api/feeds/detail?id=" + id).get("like_users_num").getAsInt() == 1);
    }

    @Test
    public void followingAFeedsAuthorFromItsRow() throws Exception {
        String authorSid = session.newUser().get("sid").getAsString();
        session.post(authorSid, "/api/feeds", "content", "a post");
        JsonObject me = session.newUser();
        final String mySid = me.get("sid").getAsString();
        session.signIn(me);

        JokesMainActivity activity = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        final NewLatestFragment latest = page(activity, 0);
        ServerSession.idleUntil(() -> latest.adapter.getCount() == 1);
        ListView list = ((PullToRefreshListView) latest.getView().findViewById(R.id.prl_view_newlatest)).getRefreshableView();
        View follow = latest.adapter.getView(0, null, list).findViewById(R.id.img_follow);
        follow.performClick();

        // Hidden right after the click, before the server call is confirmed.
        assertEquals(View.GONE, follow.getVisibility());
        // Polls the viewer's followers list until it holds one user.
        ServerSession.idleUntil(() -> session.get(mySid, "/api/followers").getAsJsonArray("users").size() == 1);
    }
}
