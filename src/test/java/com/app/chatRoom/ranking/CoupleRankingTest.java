package com.app.chatRoom.ranking;

import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.chatroomwidget.R;
import com.app.yuewangame.RankListActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        session.server.credit(giver.get("id").getAsInt(), 100000);
        int giftId = session.get(giver.get("sid").getAsString(), "/api/gifts").getAsJsonArray("gifts").get(0).getAsJsonObject().get("id").getAsInt();
        session.post(giver.get("sid").getAsString(), "/api/gifts", "gift_id", "" + giftId, "gift_num", "2", "user_id", taker.get("id").getAsString());
        session.signIn(me);

        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class).setup().get();
        ranks.findViewById(R.id.rbtn_cp_list).performClick();
        // the CP tab's day page lists the pairs under a header with the top three
        final android.widget.ListView[] list = new android.widget.ListView[1];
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
        android.view.View header = list[0].getAdapter().getView(0, null, list[0]);
        TextView left = (TextView) header.findViewById(R.id.txt_avater_left_1);
        TextView right = (TextView) header.findViewById(R.id.txt_avater_right_1);
        assertEquals(giver.get("nickname").getAsString(), left.getText().toString());
        assertEquals(taker.get("nickname").getAsString(), right.getText().toString());
    }
}
