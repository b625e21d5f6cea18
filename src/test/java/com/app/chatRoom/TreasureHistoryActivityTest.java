/*
 * Checks the treasure history screen's two tabs. The user draws two prizes through the test's own
 * requests, and the screen must list them newest first on the time tab and most valuable first on
 * the prize tab. Each tab is a fragment told apart by its "type" argument. Rows are read by asking
 * the adapter for a fresh view.
 */
package com.app.chatRoom;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TreasureHistoryActivityTest {
    private ServerSession session;
    /**
     * Null if the test fails before the screen is built; tearDown then only stops the session.
     */
    private ActivityController<TreasureHistoryActivity> screen;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void myTreasurePrizesAreListedNewestFirstAndByValueOnTheOtherTab() throws Exception {
        JsonObject me = session.newUser();
        String sid = me.get("sid").getAsString();
        session.server.store.need(me.get("id").getAsInt()).diamond += 1000;
        // Buys three keys with the 1000 diamonds set above, then makes two separate single draws
        // so their order is known: first, then second.
        session.post(sid, "/api/treasure_box_draws/buy_treasure_box_key", "num", "3");
        JsonObject first = session.post(sid, "/api/treasure_box_draws", "num", "1").getAsJsonArray("prizes").get(0).getAsJsonObject();
        JsonObject second = session.post(sid, "/api/treasure_box_draws", "num", "1").getAsJsonArray("prizes").get(0).getAsJsonObject();
        session.signIn(me);

        // the treasure box's win-record button opens the screen with no extras
        screen = Robolectric.buildActivity(TreasureHistoryActivity.class).setup();
        TreasureHistoryActivity activity = screen.get();
        final ListView byTime = listOnTab(activity, "time");
        // The time tab must show exactly the two prizes, with the later draw at the top.
        ServerSession.idleUntil(() -> byTime.getAdapter() != null && byTime.getAdapter().getCount() == 2);
        assertEquals(second.get("name").getAsString(), rowText(byTime, 0));
        assertEquals(first.get("name").getAsString(), rowText(byTime, 1));

        activity.findViewById(R.id.tv_prize).performClick();
        final ListView byPrize = listOnTab(activity, "prize");
        ServerSession.idleUntil(() -> byPrize.getAdapter() != null && byPrize.getAdapter().getCount() == 2);
        // On a tie in amount the first draw counts as dearer. For example, amounts 50 and 80 pick
        // the second draw, whose name must head the prize tab.
        JsonObject dearer = first.get("amount").getAsInt() >= second.get("amount").getAsInt() ? first : second;
        assertEquals(dearer.get("name").getAsString(), rowText(byPrize, 0));
    }

    private static ListView listOnTab(TreasureHistoryActivity activity, String type) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Matches a tab by its fragment's "type" argument; a fragment without arguments would
            // make getArguments() return null here.
            if (type.equals(tab.getArguments().getString("type"))) {
                return ((PullToRefreshListView) tab.getView().findViewById(R.id.plv_treasure_history)).getRefreshableView();
            }
        }
        // Reached only when no fragment carries the requested type.
        throw new AssertionError("no " + type + " tab");
    }

    private static String rowText(ListView list, int position) {
        // Builds the row through the adapter instead of from laid-out children, so the list needs
        // no measure or layout first.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }
}
