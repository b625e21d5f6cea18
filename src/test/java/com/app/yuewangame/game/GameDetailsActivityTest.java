/*
 * Robolectric tests for the game details screen, each run against a ServerSession built in setUp
 * and stopped in tearDown. Each test signs in a new user and opens the screen with a diamond-game
 * form made from the catalog's first game. It then waits on the main looper until the fee text is
 * filled, which marks the server's answer as handled. The first test checks the fee, reward and
 * win count and the rules dialog. The second checks that fast start is held back by a low balance
 * and goes through once the fee is credited.
 */
package com.app.yuewangame.game;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameDetailsActivityTest {
    /**
     * A new session per test, so no user or balance is carried from one test into the next.
     */
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        // This runs after every test, failed ones included, so each session is stopped before the
        // next test builds its own.
        session.stop();
    }

    /** Opened as the lobby grid opens it: a diamond game's form. */
    private GameDetailsActivity open(JsonObject game) {
        UserForm form = new UserForm();
        form.isDiamondGame = true;
        // The id and name come from a catalog entry, so the screen asks the server about a game
        // the store really holds.
        form.game_id = game.get("id").getAsInt();
        form.channel_name = game.get("name").getAsString();
        // setup() takes the activity through create, start and resume, so the returned screen is
        // laid out when open returns.
        return Robolectric.buildActivity(GameDetailsActivity.class, new Intent().putExtra("param", form)).setup().get();
    }

    /** The details show the game's fee and reward, and the rules dialog holds its rules. */
    @Test
    public void theDetailsShowTheFeeRewardAndRules() throws Exception {
        session.signIn(session.newUser());
        JsonObject game = session.server.store.catalog.games.get(0);
        GameDetailsActivity activity = open(game);
        final TextView fee = (TextView) activity.findViewById(R.id.tv_fee);
        // The fee field is polled until it is non-empty; the asserts below would read blank text
        // if they ran before the server's reply is shown.
        ServerSession.idleUntil(() -> !"".equals(fee.getText().toString()));

        assertEquals(game.get("fee").getAsString(), fee.getText().toString());
        // The reward is the fee times match_user_num: a fee of 10 with 2 players must show "20".
        assertEquals(String.valueOf(game.get("fee").getAsInt() * game.get("match_user_num").getAsInt()),
                ((TextView) activity.findViewById(R.id.tv_reward)).getText().toString());
        // A newly made user has no wins, so the count reads "0".
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_win_count)).getText().toString());
        activity.findViewById(R.id.iv_prompt).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        // The rules dialog's layout comes from the com.app.hx resources, so its id is taken from
        // that R and not from the app's own.
        assertEquals(game.get("rule_text").getAsString(), ((TextView) rules.findViewById(com.app.hx.R.id.tv_content)).getText().toString());
    }

    /** Fast start asks for a recharge while the fee is above the balance, and starts matching once it is paid for. */
    @Test
    public void fastStartNeedsTheFeeInDiamonds() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        JsonObject game = session.server.store.catalog.games.get(0);
        GameDetailsActivity activity = open(game);
        final TextView fee = (TextView) activity.findViewById(R.id.tv_fee);
        ServerSession.idleUntil(() -> !"".equals(fee.getText().toString()));

        activity.findViewById(R.id.v_fast_start).performClick();
        ServerSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_show_msg) != null);
        // A new user's balance is below the fee, so fast start shows the low-balance prompt
        // instead of matching.
        assertEquals("余额不足,请选择是否充值~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_show_msg)).getText().toString());
        // While the balance is short, no screen may be started.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // The credit is exactly the fee, so this covers the edge case of a balance equal to the
        // fee, which must be enough to play.
        session.server.credit(me.get("id").getAsInt(), game.get("fee").getAsInt());
        // A fresh screen is opened so that everything it loads on start-up comes after the credit.
        final GameDetailsActivity paid = open(game);
        final TextView paidFee = (TextView) paid.findViewById(R.id.tv_fee);
        ServerSession.idleUntil(() -> !"".equals(paidFee.getText().toString()));
        paid.findViewById(R.id.v_fast_start).performClick();
        // Matching starts only after the server accepts the request, so the started screen is
        // polled for rather than read at once.
        ServerSession.idleUntil(() -> shadowOf(paid).peekNextStartedActivity() != null);
        Intent next = shadowOf(paid).getNextStartedActivity();
        assertEquals(MatchGameActivity.class.getName(), next.getComponent().getClassName());
    }
}
