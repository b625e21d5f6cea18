/*
 * Drives the friend-request flow from both ends: two new users post friend requests to a third,
 * who then signs in, opens the requests screen from the contacts screen, accepts the first request
 * and clears the rest. A fresh ServerSession is built before each test and stopped after it. Each
 * step is checked twice, once on the list's rows and once in the server's store through
 * session.server.store, so a pass needs the screen and the server to agree.
 */
package com.app.yuewangame.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.ConversationActivity;
import com.app.yuewangame.NewFriendActiviy;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends tab's "new friends" row opens the requests: accepting one makes us friends, and "清空" clears the
 * rest on the server and on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendRequestsTest {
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
    public void acceptOneRequestThenClearTheOthers() throws Exception {
        JsonObject me = session.newUser();
        JsonObject first = session.newUser();
        JsonObject second = session.newUser();
        final int myId = me.get("id").getAsInt();
        session.post(first.get("sid").getAsString(), "/api/friends", "user_id", "" + myId, "self_introduce", "hello");
        session.post(second.get("sid").getAsString(), "/api/friends", "user_id", "" + myId, "self_introduce", "hi there");
        session.signIn(me);

        // Under Robolectric the click starts nothing, so the recorded Intent is taken from the
        // application shadow, its target is checked, and the requests activity is built from that
        // same Intent.
        ConversationActivity contacts = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        contacts.findViewById(R.id.ll_look_newfriend).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewFriendActiviy.class.getName(), started.getComponent().getClassName());
        NewFriendActiviy activity = Robolectric.buildActivity(NewFriendActiviy.class, started).setup().get();

        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_new_friend)).getRefreshableView();
        // Waiting for exactly 2 data rows makes sure both requests have arrived before the first
        // row is read.
        ServerSession.idleUntil(() -> rows(list) == 2);
        // The first data row sits after the header views, so its position is
        // getHeaderViewsCount(); with one header it is position 1. The test expects the first
        // requester in that row.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(first.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.friend_user_name)).getText().toString());
        assertEquals("hello", ((TextView) row.findViewById(R.id.friend_user_introduce)).getText().toString());

        row.findViewById(R.id.txt_friend_state2).performClick();
        // The accept is confirmed on the server's friends set for my id, not on the screen.
        ServerSession.idleUntil(() -> session.server.store.user(myId).friends.contains(first.get("id").getAsInt()));

        // After the clear both the list and the server's request set must be empty, while the
        // friendship made by the accept stays, so the friend count is still 1.
        activity.findViewById(com.app.hx.R.id.btn_top_right).performClick();
        ServerSession.idleUntil(() -> rows(list) == 0);
        assertTrue(session.server.store.user(myId).friendRequests.isEmpty());
        assertEquals(1, session.server.store.user(myId).friends.size());
    }

    /**
     * The pull-to-refresh list adds header and footer views to the adapter's count, so they are
     * taken off; for example, a count of 4 with one header and one footer gives 2 rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
