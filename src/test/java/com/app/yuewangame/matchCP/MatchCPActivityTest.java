/*
 * Robolectric tests of CP matching against a ServerSession that is created fresh for each test and
 * stopped after it. Users are made and linked through server requests first; then the test signs
 * in, drives the real screens by clicks, and checks both the views and the server's answers. The
 * first test goes through HomeScreen, whose close must run before the session stops, so tearDown
 * nests the two in try/finally. The second test builds the matching screen directly.
 */
package com.app.yuewangame.matchCP;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.UserDetailP;
import com.app.yuewangame.MatchCPActivity;
import com.app.yuewangame.MatchSuccessActivity;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchCPActivityTest {
    private ServerSession session;
    /**
     * Only the first test sets this. It stays null otherwise, which tearDown checks before
     * closing.
     */
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        // close runs inside try so that session.stop in finally still happens if restoring the
        // home state throws.
        try {
            if (home != null) {
                home.close();
            }
        } finally {
            session.stop();
        }
    }

    /** From home's CP tab the user opens CP matching and likes the card of someone who already liked them: the match shows. */
    @Test
    public void fromHomesCpTabLikingACardOfSomeoneWhoLikedMeShowsTheMatch() throws Exception {
        JsonObject other = session.newUser();
        JsonObject me = session.newUser();
        // other likes me before me signs in, so me liking other's card completes a mutual like and
        // should produce a match.
        session.post(other.get("sid").getAsString(), "/api/cp_histories/like", "user_id", me.get("id").getAsString());
        // the user has recorded a voice intro, so the CP button goes straight to matching
        session.server.store.need(me.get("id").getAsInt()).p.addProperty("voice_file_url", "/files/voice/intro.mp3");
        session.signIn(me);
        // The room tabs the start screen cached from the boot config.
        home = HomeScreen.afterBoot(session, me.get("sid").getAsString());

        final Fragment cpPage = home.roomTab("CP");
        // userDetail is private to the page and is read by reflection. The wait can then hold the
        // click until the page has loaded the profile with the voice intro set above.
        final Field detail = cpPage.getClass().getDeclaredField("userDetail");
        detail.setAccessible(true);
        ServerSession.idleUntil(() -> cpPage.getView().findViewById(R.id.iv_match_room_cp) != null
                && ((UserDetailP) detail.get(cpPage)).isHaveVoiceUrl());
        View cp = cpPage.getView().findViewById(R.id.iv_match_room_cp);
        assertEquals(View.VISIBLE, cp.getVisibility());
        cp.performClick();
        // The click is seen through the application's started-activity queue. The Intent taken
        // from it then builds the activity, so any extras the click put there reach the screen.
        Intent match = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchCPActivity.class.getName(), match.getComponent().getClassName());

        final MatchCPActivity activity = Robolectric.buildActivity(MatchCPActivity.class, match).setup().get();
        final CardView cards = (CardView) activity.findViewById(R.id.card_view);
        ServerSession.idleUntil(() -> cards.getChildCount() > 0);
        // The test treats the last child as the top card. With other the only other user, that
        // card must carry other's nickname.
        View top = cards.getChildAt(cards.getChildCount() - 1);
        assertEquals(other.get("nickname").getAsString(), ((TextView) top.findViewById(R.id.txt_user_name)).getText().toString());
        top.findViewById(R.id.btn_like).performClick();

        // peek is used inside the wait so it does not take the Intent; the next line takes it.
        ServerSession.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchSuccessActivity.class.getName(), next.getComponent().getClassName());
        MatchSuccessActivity success = Robolectric.buildActivity(MatchSuccessActivity.class, next).setup().get();
        assertEquals("You and " + other.get("nickname").getAsString() + " like each other",
                ((TextView) success.findViewById(com.app.hx.R.id.tv_prompt)).getText().toString());
        // The server lists exactly one CP for me, so the match was stored and not only shown.
        assertEquals(1, session.get(me.get("sid").getAsString(), "/api/cp_histories/my_cp_list").getAsJsonArray("users").size());
    }

    /** A disliked card goes away, no match opens, and the server offers that user no more. */
    @Test
    public void aDislikedCardIsNotOfferedAgain() throws Exception {
        // This is the only other user, so its card is the single one offered and the stack should
        // end empty after the dislike.
        session.newUser();
        final JsonObject me = session.newUser();
        session.signIn(me);

        final MatchCPActivity activity = Robolectric.buildActivity(MatchCPActivity.class).setup().get();
        final CardView cards = (CardView) activity.findViewById(R.id.card_view);
        ServerSession.idleUntil(() -> cards.getChildCount() > 0);
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.btn_dislike).performClick();

        // Both conditions must hold. The server's match list having zero users shows the dislike
        // was stored, so that user is not offered again.
        ServerSession.idleUntil(() -> cards.getChildCount() == 0
                && session.get(me.get("sid").getAsString(), "/api/cp_histories/match").getAsJsonArray("users").size() == 0);
        // peek returns null here, so the dislike started no screen at all.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
