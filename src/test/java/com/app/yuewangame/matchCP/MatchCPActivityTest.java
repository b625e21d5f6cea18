package com.app.yuewangame.matchCP;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.MatchCPActivity;
import com.app.yuewangame.MatchSuccessActivity;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchCPActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The user likes the card of someone who already liked them: the match success screen opens. */
    @Test
    public void likingACardOfSomeoneWhoLikedMeShowsTheMatch() throws Exception {
        JsonObject other = session.newUser();
        JsonObject me = session.newUser();
        session.post(other.get("sid").getAsString(), "/api/cp_histories/like", "user_id", me.get("id").getAsString());
        session.signIn(me);

        final MatchCPActivity activity = Robolectric.buildActivity(MatchCPActivity.class).setup().get();
        final CardView cards = (CardView) activity.findViewById(R.id.card_view);
        ServerSession.idleUntil(() -> cards.getChildCount() > 0);
        View top = cards.getChildAt(cards.getChildCount() - 1);
        assertEquals(other.get("nickname").getAsString(), ((TextView) top.findViewById(R.id.txt_user_name)).getText().toString());
        top.findViewById(R.id.btn_like).performClick();

        ServerSession.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchSuccessActivity.class.getName(), next.getComponent().getClassName());
        MatchSuccessActivity success = Robolectric.buildActivity(MatchSuccessActivity.class, next).setup().get();
        assertEquals("You and " + other.get("nickname").getAsString() + " like each other",
                ((TextView) success.findViewById(com.app.hx.R.id.tv_prompt)).getText().toString());
        assertEquals(1, session.get(me.get("sid").getAsString(), "/api/cp_histories/my_cp_list").getAsJsonArray("users").size());
    }

    /** A disliked card goes away, no match opens, and the server offers that user no more. */
    @Test
    public void aDislikedCardIsNotOfferedAgain() throws Exception {
        session.newUser();
        final JsonObject me = session.newUser();
        session.signIn(me);

        final MatchCPActivity activity = Robolectric.buildActivity(MatchCPActivity.class).setup().get();
        final CardView cards = (CardView) activity.findViewById(R.id.card_view);
        ServerSession.idleUntil(() -> cards.getChildCount() > 0);
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.btn_dislike).performClick();

        ServerSession.idleUntil(() -> cards.getChildCount() == 0
                && session.get(me.get("sid").getAsString(), "/api/cp_histories/match").getAsJsonArray("users").size() == 0);
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
