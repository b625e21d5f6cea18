/*
 * A Robolectric test of the diamond lobby. A user is credited 30 diamonds and signed in, and the
 * lobby is opened the way the hall's diamond card opens it. The test waits for the balance, picks
 * the first paid game, and follows the recharge, bills and history entries. Each of those pages is
 * checked by downloading its text through GameHallTest.page. ServerSession is made before each
 * test and stopped after it.
 */
package com.app.yuewangame.game;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameLobbyTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The hall's diamond card opens the lobby: the balance, a paid game to pick, and the recharge, bills and history pages. */
    @Test
    public void theDiamondLobbyShowsTheBalanceAndItsPages() throws Exception {
        JsonObject me = session.newUser();
        // The credit comes before sign-in, so every screen below loads a balance of 30.
        session.server.credit(me.get("id").getAsInt(), 30);
        session.signIn(me);
        GameActivity hall = Robolectric.buildActivity(GameActivity.class).setup().get();
        final TextView title = (TextView) hall.findViewById(R.id.tv_diamond_title);
        // The diamond title is filled only after the hall's data arrives, so waiting for it keeps
        // the card tap from running before the hall is ready.
        ServerSession.idleUntil(() -> title.getText().length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hall.findViewById(R.id.rl_diamond_top).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameLobbyActivity.class.getName(), intent.getComponent().getClassName());
        GameLobbyActivity lobby = Robolectric.buildActivity(GameLobbyActivity.class, intent).setup().get();

        final TextView balance = (TextView) lobby.findViewById(R.id.tv_count);
        // The lobby's balance must match the credit exactly.
        ServerSession.idleUntil(() -> "30".equals(balance.getText().toString()));
        RecyclerView grid = (RecyclerView) lobby.findViewById(R.id.recy_game_lobby);
        // Idling lays out the RecyclerView; findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        JsonObject game = session.server.store.catalog.games.get(0);
        // position 0 is the pull-to-refresh header
        RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(1);
        assertEquals(game.get("name").getAsString(), ((TextView) cell.itemView.findViewById(R.id.txt_game_name)).getText().toString());
        cell.itemView.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The lobby marks the form it hands the details screen as a diamond game.
        assertTrue(((UserForm) details.getSerializableExtra("param")).isDiamondGame);

        lobby.findViewById(R.id.v_input).performClick();
        Dialog recharge = ShadowDialog.getLatestDialog();
        // Confirming the recharge dialog opens a web page that must show the credited balance of
        // 30.
        recharge.findViewById(R.id.btn_sure).performClick();
        assertTrue(GameHallTest.page(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).contains("Balance: 30 diamonds"));
        lobby.findViewById(R.id.iv_top_right).performClick();
        assertTrue(GameHallTest.page(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).contains("Game bills"));
        lobby.findViewById(R.id.iv_prompt).performClick();
        assertTrue(GameHallTest.page(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).contains("Game history"));
    }
}
