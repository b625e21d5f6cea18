/*
 * Checks the wealth ranking in RankListFragment, hosted alone in a plain FragmentActivity: two
 * users give one receiver different numbers of the same gift, and the header row must list the
 * bigger giver first.
 */
package com.app.chatRoom.ranking;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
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

@RunWith(RobolectricTestRunner.class)
public class RoomRankingTest {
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
    public void wealthListRanksTheBiggerGiverFirst() throws Exception {
        JsonObject small = session.newUser();
        JsonObject big = session.newUser();
        JsonObject receiver = session.newUser();
        session.server.credit(small.get("id").getAsInt(), 100000);
        session.server.credit(big.get("id").getAsInt(), 100000);
        int giftId = session.get(small.get("sid").getAsString(), "/api/gifts").getAsJsonArray("gifts").get(0).getAsJsonObject().get("id").getAsInt();
        // Both give the same gift, one and three of it, so only the count decides the order.
        session.post(small.get("sid").getAsString(), "/api/gifts", "gift_id", "" + giftId, "gift_num", "1", "user_id", receiver.get("id").getAsString());
        session.post(big.get("sid").getAsString(), "/api/gifts", "gift_id", "" + giftId, "gift_num", "3", "user_id", receiver.get("id").getAsString());

        // The receiver views the ranking of the gifts they were given.
        session.signIn(receiver);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RankListFragment list = new RankListFragment();
        // commitNow attaches the fragment synchronously, so its view and list exist on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ListView rows = ((PullToRefreshListView) list.getView().findViewById(R.id.prl_list_days)).getRefreshableView();
        // Row 0 is the header holding the top names; its views are built once and then filled in
        // when the data arrives.
        android.view.View top = rows.getAdapter().getView(0, null, rows);
        TextView first = (TextView) top.findViewById(R.id.txt_contribution_nickname_1);
        TextView second = (TextView) top.findViewById(R.id.txt_contribution_nickname_2);
        // Waiting on second place, the last name to arrive, means both names are bound before the
        // asserts.
        ServerSession.idleUntil(() -> second.getText().length() > 0);
        assertEquals(big.get("nickname").getAsString(), first.getText().toString());
        assertEquals(small.get("nickname").getAsString(), second.getText().toString());
    }
}
