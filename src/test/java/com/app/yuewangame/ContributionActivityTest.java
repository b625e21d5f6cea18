package com.app.yuewangame;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.yuewangame.fragment.ContributionFragment;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My profile's contribution list ranks the people who gave me gifts today; tapping the first opens their profile. */
@RunWith(RobolectricTestRunner.class)
public class ContributionActivityTest {
    private ServerSession session;
    private ActivityController<DetailsActivity> profile;
    private ActivityController<ContributionActivity> board;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (board != null) {
            board.pause().stop().destroy();
        }
        if (profile != null) {
            profile.pause().stop().destroy();
        }
        session.stop();
    }

    /**
     * Posts a gift order from the sender's sid, with the gift id, the count and the recipient id
     * all sent as strings.
     */
    private void give(JsonObject from, JsonObject to, int giftId, int count) throws Exception {
        session.post(from.get("sid").getAsString(), "/api/gifts", "gift_id", "" + giftId, "gift_num", "" + count,
                "user_id", to.get("id").getAsString());
    }

    @Test
    public void biggestGiverToMeLeadsAndOpensTheirProfile() throws Exception {
        JsonObject me = session.newUser();
        JsonObject bigFan = session.newUser();
        JsonObject smallFan = session.newUser();
        JsonObject stranger = session.newUser();
        // The first listed gift is used throughout, and its amount is the unit price.
        JsonObject gift = session.get(me.get("sid").getAsString(), "/api/gifts").getAsJsonArray("gifts").get(0).getAsJsonObject();
        int giftId = gift.get("id").getAsInt();
        int price = gift.get("amount").getAsInt();
        for (JsonObject giver : new JsonObject[]{bigFan, smallFan, stranger}) {
            // Each giver gets ten times the price, which covers the largest single gift below (9).
            session.server.credit(giver.get("id").getAsInt(), price * 10);
        }
        // My totals are 3 prices from bigFan and 1 from smallFan. The stranger's 9 go to smallFan,
        // so the stranger must not appear even though that is the biggest gift.
        give(smallFan, me, giftId, 1);
        give(bigFan, me, giftId, 3);
        give(stranger, smallFan, giftId, 9);
        session.signIn(me);

        profile = Robolectric.buildActivity(DetailsActivity.class).setup();
        final DetailsActivity details = profile.get();
        final TextView name = (TextView) details.findViewById(R.id.txt_details_nickname);
        // A non-empty nickname means the profile has loaded before the contribution row is tapped.
        ServerSession.idleUntil(() -> name.getText().length() > 0);
        details.findViewById(R.id.rl_details_contribution).performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(ContributionActivity.class.getName(), opened.getComponent().getClassName());

        board = Robolectric.buildActivity(ContributionActivity.class, opened).setup();
        // The first fragment in the manager is the one checked, and it must be a
        // ContributionFragment.
        Fragment today = board.get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(ContributionFragment.class, today.getClass());
        final TextView first = (TextView) today.getView().getRootView().findViewById(R.id.txt_contribution_nickname_1);
        ServerSession.idleUntil(() -> first.getText().length() > 0);
        // bigFan ranks above smallFan because 3 gifts outweigh 1.
        assertEquals(bigFan.get("nickname").getAsString(), first.getText().toString());
        assertEquals(smallFan.get("nickname").getAsString(),
                ((TextView) today.getView().getRootView().findViewById(R.id.txt_contribution_nickname_2)).getText().toString());
        // The third place is hidden because only two users gave to me.
        assertEquals(View.GONE, today.getView().getRootView().findViewById(R.id.ll_num3).getVisibility());

        // Tapping the first avatar starts DetailsActivity with a UserForm whose user_id is
        // bigFan's.
        today.getView().getRootView().findViewById(R.id.img_cb_avater_1).performClick();
        Intent started = shadowOf(board.get()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(bigFan.get("id").getAsInt(), ((UserForm) started.getSerializableExtra("param")).user_id);
    }
}
