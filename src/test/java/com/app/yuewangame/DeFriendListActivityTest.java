/*
 * A Robolectric test blocks a user through the server's /api/blacks before sign-in, then opens
 * DeFriendListActivity and reads its PullToRefreshListView adapter, whose items are FollowerB.
 * Tapping a row's cancel control must empty both the list and the server's block list.
 */
package com.app.yuewangame;

import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.FollowerB;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The block list (from the settings) shows the users I blocked; removing one unblocks it. */
@RunWith(RobolectricTestRunner.class)
public class DeFriendListActivityTest {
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
    public void blockedUserIsListedAndUnblocked() throws Exception {
        JsonObject me = session.newUser();
        JsonObject blocked = session.newUser();
        final String mySid = me.get("sid").getAsString();
        // The block is posted with my sid, so it belongs to me.
        session.post(mySid, "/api/blacks", "user_id", blocked.get("id").getAsString());
        session.signIn(me);
        DeFriendListActivity activity = Robolectric.buildActivity(DeFriendListActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        // The condition is true once the adapter holds a row; item 0 must be the blocked user.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(blocked.get("nickname").getAsString(), ((FollowerB) list.getAdapter().getItem(0)).getNickname());

        // The cancel control on a freshly inflated first row is clicked. The list must then be
        // empty, and the server's users array as well.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cancle).performClick();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, session.get(mySid, "/api/blacks").getAsJsonArray("users").size());
    }
}
