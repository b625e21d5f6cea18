/*
 * Checks the rank list screen's CP and charm tabs against gifts sent through the server session
 * before the screen opens. Each test credits a giver, sends the first gift in the server's
 * catalogue, signs in as a user outside the giving, then polls the activity's fragments until the
 * tab's day page has loaded its list. The second test also drags the list up past its end to load
 * the next page and checks that it is appended below the unchanged top three.
 */
package com.app.chatRoom.ranking;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.chatroomwidget.R;
import com.app.yuewangame.RankListActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CoupleRankingTest {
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
    public void theCpTabShowsThePairThatGaveMostToEachOtherOnTop() throws Exception {
        JsonObject giver = session.newUser();
        JsonObject taker = session.newUser();
        JsonObject me = session.newUser();
        // The giver is credited before sending, since the gift is paid from this balance.
        session.server.credit(giver.get("id").getAsInt(), 100000);
        int giftId = session.get(giver.get("sid").getAsString(), "/api/gifts").getAsJsonArray("gifts").get(0).getAsJsonObject().get("id").getAsInt();
        session.post(giver.get("sid").getAsString(), "/api/gifts", "gift_id", "" + giftId, "gift_num", "2", "user_id", taker.get("id").getAsString());
        // A third user views the ranking, so the result does not depend on the viewer being one of
        // the pair.
        session.signIn(me);

        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class).setup().get();
        ranks.findViewById(R.id.rbtn_cp_list).performClick();
        // the CP tab's day page lists the pairs under a header with the top three
        final android.widget.ListView[] list = new android.widget.ListView[1];
        // The fragments are searched on every poll because the tab and its pages are added
        // asynchronously after the click.
        ServerSession.idleUntil(() -> {
            for (android.support.v4.app.Fragment tab : ranks.getSupportFragmentManager().getFragments()) {
                if (tab instanceof CharmRankFragment2 && tab.isVisible()) {
                    for (android.support.v4.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                        if (page instanceof DayCoupleRankFragment && page.getView() != null) {
                            list[0] = ((com.handmark.pulltorefresh.library.PullToRefreshListView) page.getView().findViewById(R.id.prl_list_days)).getRefreshableView();
                        }
                    }
                }
            }
            return list[0] != null && list[0].getAdapter() != null
                    && ((TextView) list[0].getAdapter().getView(0, null, list[0]).findViewById(R.id.txt_avater_left_1)).getText().length() > 0;
        });
        // getView with a null convertView builds the header afresh from the adapter's current
        // data.
        android.view.View header = list[0].getAdapter().getView(0, null, list[0]);
        TextView left = (TextView) header.findViewById(R.id.txt_avater_left_1);
        TextView right = (TextView) header.findViewById(R.id.txt_avater_right_1);
        // The top pair shows the giver on the left and the receiver on the right.
        assertEquals(giver.get("nickname").getAsString(), left.getText().toString());
        assertEquals(taker.get("nickname").getAsString(), right.getText().toString());
    }

    @Test
    public void theCharmDayListsLastShortPageIsAddedUnderTheTopThree() throws Exception {
        JsonObject giver = session.newUser();
        session.server.credit(giver.get("id").getAsInt(), 1000000);
        int giftId = session.get(giver.get("sid").getAsString(), "/api/gifts").getAsJsonArray("gifts").get(0).getAsJsonObject().get("id").getAsInt();
        // 21 receivers, each given fewer than the one before: a page of 20, then a page of one
        List<JsonObject> takers = new ArrayList<JsonObject>();
        // Amounts fall from 30 at i = 0 to 10 at i = 20, so the ranking order equals the list
        // order and takers.get(20) lands alone on the second page.
        for (int i = 0; i < 21; i++) {
            JsonObject taker = session.newUser();
            session.post(giver.get("sid").getAsString(), "/api/gifts", "gift_id", "" + giftId, "gift_num", "" + (30 - i), "user_id", taker.get("id").getAsString());
            takers.add(taker);
        }
        // A fresh user who received nothing views the ranking.
        session.signIn(session.newUser());

        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class).setup().get();
        // the charm tab opens on its day page: the top three above the list, the other 17 in it
        final PullToRefreshListView[] pull = new PullToRefreshListView[1];
        ServerSession.idleUntil(() -> {
            for (android.support.v4.app.Fragment tab : ranks.getSupportFragmentManager().getFragments()) {
                if (tab instanceof CharmRankFragment && tab.isVisible()) {
                    for (android.support.v4.app.Fragment page : tab.getChildFragmentManager().getFragments()) {
                        if (page instanceof DayRankFragment && page.getView() != null) {
                            pull[0] = (PullToRefreshListView) page.getView().findViewById(R.id.prl_list_days);
                        }
                    }
                }
            }
            return pull[0] != null && pull[0].getRefreshableView().getAdapter() != null
                    && pull[0].getRefreshableView().getAdapter().getCount() == 1 + 17;
        });
        ListView list = pull[0].getRefreshableView();
        // findViewById on the list reaches into the header row, so this finds the first place's
        // name.
        TextView first = (TextView) list.findViewById(R.id.txt_contribution_nickname_1);
        assertEquals(takers.get(0).get("nickname").getAsString(), first.getText().toString());

        // scrolled to the end (laid out at a list's size, as the pager leaves it none here), the list is pulled up for the next page
        list.setSelection(list.getAdapter().getCount() - 1);
        // The list is given an exact 320 by 400 size so touch events land on laid-out views.
        pull[0].measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pull[0].layout(0, 0, 320, 400);
        long t = SystemClock.uptimeMillis();
        // The gesture presses at y = 300 and drags up to y = 100, 200 pixels in all, then
        // releases; this reads as a pull up from the bottom.
        pull[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        pull[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 250, 0));
        pull[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 100, 0));
        pull[0].dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 100, 0));
        // The release must have started a refresh; the wait then lets the next page's request
        // finish.
        assertEquals(true, pull[0].isRefreshing());
        ServerSession.idleUntil(() -> !pull[0].isRefreshing());

        // the last receiver joins the list; the top of the podium stays
        assertEquals(1 + 18, list.getAdapter().getCount());
        TextView last = (TextView) list.getAdapter().getView(1 + 17, null, list).findViewById(R.id.txt_ranking_name);
        assertEquals(takers.get(20).get("nickname").getAsString(), last.getText().toString());
        // The same TextView still holds first place's name, so loading the page did not rebind the
        // header.
        assertEquals(takers.get(0).get("nickname").getAsString(), first.getText().toString());
    }
}
