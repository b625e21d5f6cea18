/*
 * Tests the home's follow tab through a HomeScreen opened after boot for my sid. The recommended
 * grid's follow button must toggle following a room's owner, which is checked on the button's
 * background and on the server's other_detail reply. The followed grid must page in 20 rooms and
 * then 1 more, and stop there. With nothing followed, a pull must leave the prompt and the
 * recommendations as they were.
 */
package com.app.yuewangame.fragment;

import android.view.View;
import android.widget.GridView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's follow tab recommends rooms; the follow button on one follows its owner, and a second tap unfollows. */
@RunWith(RobolectricTestRunner.class)
public class FollowRoomsTabTest {
    private ServerSession session;
    /**
     * Only set by tests that open the home, so tearDown closes it only when present.
     */
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        // The finally makes sure the session is stopped even if closing the home throws.
        try {
            if (home != null) {
                home.close();
            }
        } finally {
            session.stop();
        }
    }

    @Test
    public void followAndUnfollowARecommendedRoomsOwner() throws Exception {
        JsonObject owner = session.newUser();
        // One created room gives the recommended grid exactly one entry, owned by this user.
        session.post(owner.get("sid").getAsString(), "/api/rooms/create", "name", "late talk");
        JsonObject me = session.newUser();
        final String mySid = me.get("sid").getAsString();
        session.signIn(me);
        // The room tabs the start screen cached from the boot config.
        home = HomeScreen.afterBoot(session, mySid);

        FollowFragment2 tab = (FollowFragment2) home.roomTab("Follow");
        final GridView recommended = (GridView) tab.getView().findViewById(R.id.gv_view_recommend);
        ServerSession.idleUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 1);
        // The button comes from a view built by the adapter, and the test watches this same view's
        // background for the result of the clicks.
        View follow = recommended.getAdapter().getView(0, null, recommended).findViewById(R.id.ll_follow_btn);

        // the app shows the state once the server's reply reaches it
        follow.performClick();
        // The background changes only after the server has answered; the other_detail call then
        // confirms that is_follow is true on the server.
        ServerSession.idleUntil(() -> shadowOf(follow.getBackground()).getCreatedFromResId() == R.drawable.img_follow_add);
        assertTrue(session.get(mySid, "/api/users/other_detail?user_id=" + owner.get("id").getAsInt()).get("is_follow").getAsBoolean());

        follow.performClick();
        // The second click must reverse the follow, both in the background and on the server.
        ServerSession.idleUntil(() -> shadowOf(follow.getBackground()).getCreatedFromResId() == R.drawable.img_follow_add_normal);
        assertFalse(session.get(mySid, "/api/users/other_detail?user_id=" + owner.get("id").getAsInt()).get("is_follow").getAsBoolean());
    }

    /** A pull up adds the last page of followed rooms; past it, another pull up adds nothing. */
    @Test
    public void pullingUpShowsTheLastPageOfFollowedRoomsOnce() throws Exception {
        // 21 followed rooms: a page of 20 and a last page of 1
        StringBuilder owners = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            JsonObject owner = session.newUser();
            session.post(owner.get("sid").getAsString(), "/api/rooms/create", "name", "talk " + i);
            // Owner ids are joined with commas and no leading comma, giving "a,b,c,…" for the
            // single follow post below.
            owners.append(i == 0 ? "" : ",").append(owner.get("id").getAsInt());
        }
        JsonObject me = session.newUser();
        final String mySid = me.get("sid").getAsString();
        // One post follows all 21 owners at once.
        session.post(mySid, "/api/followers", "user_id", owners.toString());
        session.signIn(me);
        home = HomeScreen.afterBoot(session, mySid);

        FollowFragment2 tab = (FollowFragment2) home.roomTab("Follow");
        final GridView followed = (GridView) tab.getView().findViewById(R.id.gv_view_followed);
        // The first load shows one page of 20 rooms, leaving 1 for the pull.
        ServerSession.idleUntil(() -> followed.getAdapter() != null && followed.getAdapter().getCount() == 20);
        PullToRefreshScrollView pull = (PullToRefreshScrollView) tab.getView().findViewById(R.id.psv_refresh);

        // The same pull gesture is used each time; it must add exactly the one remaining room, 20
        // + 1 = 21.
        ServerSession.pull(pull, 320, 400, 300, 100);
        assertEquals(21, followed.getAdapter().getCount());
        // nothing is left to load: the list stays as it is
        ServerSession.pull(pull, 320, 400, 300, 100);
        // A count still at 21 shows the second pull added nothing and duplicated nothing.
        assertEquals(21, followed.getAdapter().getCount());
    }

    /** With no followed room, a pull up keeps the no-follow prompt and the recommended rooms, each once. */
    @Test
    public void pullingUpWithNoFollowedRoomsKeepsTheRecommendations() throws Exception {
        JsonObject owner = session.newUser();
        session.post(owner.get("sid").getAsString(), "/api/rooms/create", "name", "late talk");
        JsonObject me = session.newUser();
        session.signIn(me);
        home = HomeScreen.afterBoot(session, me.get("sid").getAsString());

        FollowFragment2 tab = (FollowFragment2) home.roomTab("Follow");
        final GridView recommended = (GridView) tab.getView().findViewById(R.id.gv_view_recommend);
        ServerSession.idleUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getCount() == 1);

        // I follow no room yet; the page is pulled up for more
        ServerSession.pull((PullToRefreshScrollView) tab.getView().findViewById(R.id.psv_refresh), 320, 400, 300, 100);
        // After the pull the no-follow prompt is still visible, and the single recommendation
        // stays visible and is not added twice.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.v_no_follow_prompt).getVisibility());
        assertEquals(View.VISIBLE, recommended.getVisibility());
        assertEquals(1, recommended.getAdapter().getCount());
    }
}
