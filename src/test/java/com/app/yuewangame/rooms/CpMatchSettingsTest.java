/*
 * Robolectric tests drive the CP match screen and its filter screen against the server behind a
 * ServerSession. The first test saves a men-only filter, then opens the filter screen from the
 * match screen's top-right icon and picks unlimited. It moves both sliders away and back, saves,
 * and checks that the server now holds 2. It then hands the filter screen's result back to the
 * match screen and expects the woman's card. The second test stops the server so saved filters
 * never load, then edits and goes back, and expects a dialog instead of the screen closing. slide
 * is shared with NearbyFilterTest.
 */
package com.app.yuewangame.rooms;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.MatchCPActivity;
import com.app.yuewangame.MatchCpSettingActivity;
import com.app.yuewangame.matchCP.CardView;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The CP match's filter screen: the sex picked and saved there is what the match cards then offer. */
@RunWith(RobolectricTestRunner.class)
public class CpMatchSettingsTest {
    /**
     * Created fresh in setUp and stopped in tearDown for every test, so each test starts with its
     * own users.
     */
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
    public void choosingAnySexOffersTheWomenTheMenOnlyFilterHid() throws Exception {
        JsonObject woman = session.newUser();
        // Sex 0 is the value the men-only filter excludes, so her card can only appear once the
        // filter is widened.
        session.post(woman.get("sid").getAsString(), "/api/users/update", "sex", "0");
        JsonObject me = session.newUser();
        // These saved values (sex 1, ages 18 to 27, distance 100) are the ones the sliders return
        // to below.
        session.post(me.get("sid").getAsString(), "/api/users/update", "cp_match_sex", "1", "cp_match_min_age", "18",
                "cp_match_max_age", "27", "cp_match_distance", "100");
        session.signIn(me);

        // setup() runs create, start and resume, so the match screen is fully shown before its
        // button is clicked.
        final MatchCPActivity match = Robolectric.buildActivity(MatchCPActivity.class).setup().get();
        final CardView cards = (CardView) match.findViewById(R.id.card_view);
        match.findViewById(com.app.hx.R.id.iv_top_right).performClick();
        // Robolectric only records the started intent, so the filter screen is built by hand from
        // it next.
        ShadowActivity.IntentForResult open = shadowOf(match).getNextStartedActivityForResult();
        assertEquals(MatchCpSettingActivity.class.getName(), open.intent.getComponent().getClassName());

        final MatchCpSettingActivity settings = Robolectric.buildActivity(MatchCpSettingActivity.class, open.intent).setup().get();
        final TextView range = (TextView) settings.findViewById(R.id.txt_cp_setting_range);
        // The range label fills only after the saved filters arrive, so the clicks wait for it.
        ServerSession.idleUntil(() -> range.getText().length() > 0);
        settings.findViewById(R.id.txt_cp_unlimited).performClick();
        // Sliders moved away and back to their saved values leave the sex choice to be saved.
        RangeSeekBar age = (RangeSeekBar) settings.findViewById(R.id.seekBar_cp_setting_age);
        RangeSeekBar distance = (RangeSeekBar) settings.findViewById(R.id.seekBar_cp_setting_range);
        slide(age, 18, 22);
        slide(distance, 100, 60);
        slide(age, 22, 18);
        slide(distance, 60, 100);
        // The top-right button saves; the test waits for the screen to finish before reading the
        // server.
        settings.findViewById(com.app.hx.R.id.btn_top_right).performClick();
        ServerSession.idleUntil(settings::isFinishing);
        // The server should now hold 2 for the sex filter, the value saved after unlimited is
        // picked.
        assertEquals(2, session.get(me.get("sid").getAsString(), "/api/users/basic_info").get("cp_match_sex").getAsInt());

        // The match screen gets the result and loads the cards again.
        ShadowActivity result = shadowOf(settings);
        // Robolectric does not pass results between activities, so the filter screen's result code
        // and intent are delivered by hand.
        shadowOf(match).receiveResult(open.intent, result.getResultCode(), result.getResultIntent());
        ServerSession.idleUntil(() -> cards.getChildCount() > 0);
        // The last child of a view group is drawn on top, so it is the card being offered.
        TextView name = (TextView) cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.txt_user_name);
        assertEquals(woman.get("nickname").getAsString(), name.getText().toString());
    }

    @Test
    public void filtersEditedWhileTheSavedOnesCouldNotLoadAskBeforeBeingDropped() throws Exception {
        session.signIn(session.newUser());
        // The phone is offline.
        session.server.stop();
        // Built with no intent, as no match screen opened it here.
        MatchCpSettingActivity settings = Robolectric.buildActivity(MatchCpSettingActivity.class).setup().get();
        // The user backs out of the loading that never ends.
        ShadowDialog.getLatestDialog().cancel();
        // Sliders start from 0 because no saved filter was ever shown.
        slide((RangeSeekBar) settings.findViewById(R.id.seekBar_cp_setting_age), 0, 22);
        slide((RangeSeekBar) settings.findViewById(R.id.seekBar_cp_setting_range), 0, 60);
        settings.findViewById(R.id.cb_cp_setting_range).performClick();
        settings.findViewById(com.app.hx.R.id.iv_top_left).performClick();
        // The earlier loading dialog was cancelled, so the showing dialog is a new one raised by
        // the back press.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(settings.isFinishing());
    }

    /** A finger drags a thumb from one value (of the bar's 0 to 100) to another. */
    static void slide(RangeSeekBar bar, float from, float to) {
        // Ten density-independent pixels are taken as the thumb's margin at each end, and
        // positions are mapped onto the track between them.
        float thumb = 10 * bar.getResources().getDisplayMetrics().density;
        // For example, with width 220 and density 1 the thumb margin is 10 and the track 200, so a
        // value of 22 becomes 22.5 and maps to x = 10 + 0.225 × 200 = 55.
        float track = bar.getWidth() - 2 * thumb;
        long now = SystemClock.uptimeMillis();
        // Half a step past the value, as the bar keeps only whole values.
        float[] values = {from + 0.5f, to + 0.5f, to + 0.5f};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // All three events share one down time and event time, sit at the bar's vertical
            // middle and carry no meta state.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], thumb + values[i] / 100 * track, bar.getHeight() / 2f, 0));
        }
    }
}
