/*
 * Tests the hall's random matches against a test server, with one user already queued by the
 * server before me. The PK test opens the match screen, waits for the partner's name, and then
 * waits for the chat that opens without another tap. The mini-game test compares the shown game
 * with the catalog entry for the first match the server recorded, then checks the web page it
 * opens. Both open the app socket through openSocket, and tearDown closes it only in that case.
 * The last test logs out first and checks that a refused join ends the wait.
 */
package com.app.yuewangame.game;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.chatRoom.AppSocket;
import com.app.chatRoom.ServerSession;
import com.app.form.MessageChatForm;
import com.app.yuewangame.ChatActivity;
import com.app.yuewangame.GameActivity;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hall's random matches: a PK partner to chat with, and a drawn mini-game against the one waiting. */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchTest {
    private ServerSession session;
    /**
     * True once openSocket has run, so tearDown closes only a socket a test opened.
     */
    private boolean socket;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        // The finally block stops the session even if closing the socket throws.
        try {
            if (socket) {
                AppSocket.close();
            }
        } finally {
            session.stop();
        }
    }

    /** The app's socket to the server, as the home screen opens it at start, once it is open. */
    private void openSocket() throws Exception {
        // Set before opening, so tearDown still calls close if open throws.
        socket = true;
        AppSocket.open();
    }

    /** Random PK from the hall queues me, the server pairs me with the one waiting, and a chat with them opens. */
    @Test
    public void randomPkMatchesAPartnerAndOpensTheChat() throws Exception {
        JsonObject waiting = session.newUser();
        // This user is queued first, so the server has someone to pair me with.
        session.post(waiting.get("sid").getAsString(), "/api/games/random_match");
        JsonObject me = session.newUser();
        session.signIn(me);
        openSocket();
        GameActivity hall = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Cleared so the next started activity is the one from the random PK tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hall.findViewById(R.id.rl_game_random_pk).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchGameActivity.class.getName(), intent.getComponent().getClassName());
        final MatchGameActivity match = Robolectric.buildActivity(MatchGameActivity.class, intent).setup().get();

        final TextView partner = (TextView) match.findViewById(R.id.tv_user_right);
        // The partner's name appears once the match arrives. It must be the waiting user's
        // nickname, with the success view shown.
        ServerSession.idleUntil(() -> partner.getText().length() > 0);
        assertEquals(waiting.get("nickname").getAsString(), partner.getText().toString());
        assertEquals(View.VISIBLE, match.findViewById(R.id.v_match_game_success).getVisibility());
        // The chat starts later without a tap. The one-slot array lets the lambda keep the first
        // started intent.
        final Intent[] chat = new Intent[1];
        ServerSession.idleUntil(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat is addressed to the waiting user, whose id is passed as a string.
        assertEquals(waiting.get("id").getAsString(), ((MessageChatForm) chat[0].getSerializableExtra("param")).toUserId);
    }

    /** The random mini-game queues me, shows me against the one waiting with the drawn game, then opens that game. */
    @Test
    public void aRandomMiniGameIsDrawnAgainstTheOneWaiting() throws Exception {
        JsonObject waiting = session.newUser();
        session.post(waiting.get("sid").getAsString(), "/api/games/random_match");
        JsonObject me = session.newUser();
        session.signIn(me);
        openSocket();
        GameActivity hall = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hall.findViewById(R.id.rl_game_small_random).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RandomSmallGameActivity.class.getName(), intent.getComponent().getClassName());
        final RandomSmallGameActivity game = Robolectric.buildActivity(RandomSmallGameActivity.class, intent).setup().get();

        final TextView partner = (TextView) game.findViewById(R.id.tv_right);
        ServerSession.idleUntil(() -> partner.getText().length() > 0);
        assertEquals(waiting.get("nickname").getAsString(), partner.getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.v_match_game_vs).getVisibility());
        // Defaults to the first catalog game and is replaced by the catalog entry whose id matches
        // the first recorded match's game_id. If none matches, the default stands.
        JsonObject drawn = session.server.store.catalog.games.get(0);
        for (JsonObject g : session.server.store.catalog.games) {
            if (g.get("id").getAsInt() == session.server.store.gameMatches.get(0).get("game_id").getAsInt()) {
                drawn = g;
            }
        }
        assertEquals(drawn.get("name").getAsString(), ((TextView) game.findViewById(R.id.tv_game_name)).getText().toString());

        final Intent[] web = new Intent[1];
        ServerSession.idleUntil(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The started web screen's page names the drawn game, and the mini-game screen finishes
        // itself.
        assertTrue(GameHallTest.page(web[0]).contains(drawn.get("name").getAsString()));
        assertTrue(game.isFinishing());
    }

    /** A queue join the server refuses (my session ended elsewhere) says why and ends the matching wait. */
    @Test
    public void aRefusedRandomMiniGameJoinEndsTheMatchingWait() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        // Logging out ends me's session on the server while the app still holds its sid.
        session.post(me.get("sid").getAsString(), "/api/users/logout");
        // Built with no intent, so the screen starts its queue join on its own.
        Robolectric.buildActivity(RandomSmallGameActivity.class).setup();

        ServerSession.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The latest dialog, the matching wait, must be dismissed once the refusal toast shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
