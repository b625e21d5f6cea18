package com.app.yuewangame.game;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.RuntimeData;
import com.app.model.form.WebForm;
import com.app.yuewangame.GameActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameHallTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        RuntimeData.getInstance().setCurrentActivity(null);
        session.stop();
    }

    /** The text of the page a started web screen loads. */
    static String page(Intent web) throws Exception {
        InputStream in = new URL(((WebForm) web.getSerializableExtra("param")).getUrl()).openStream();
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return html;
    }

    /** The games entry opens the hall, which lists the server's games and opens a game's details on a tap. */
    @Test
    public void theGamesEntryOpensTheHallWithTheServersGames() throws Exception {
        session.signIn(session.newUser());
        // no screen of an earlier test is the current one: the entry opens from the application
        RuntimeData.getInstance().setCurrentActivity(null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ControllerHub2.getEventDispatcher().goGame();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

        final GridView grid = (GridView) activity.findViewById(R.id.gv_game_lobby);
        ServerSession.idleUntil(() -> grid.getAdapter() != null);
        JsonObject game = session.server.store.catalog.games.get(0);
        assertEquals(session.server.store.catalog.games.size() + 1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(game.get("name").getAsString(), ((TextView) cell.findViewById(R.id.txt_game_name)).getText().toString());
        assertEquals("Diamond match", ((TextView) activity.findViewById(R.id.tv_diamond_title)).getText().toString());
        cell.performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());

        // the hall's own title bar lies over the activity's layout
        activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(com.app.hx.R.id.iv_top_right).performClick();
        assertTrue(page(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).contains("Game history"));
    }

    /** A pull to refresh replaces the hall's games and broadcasts: games missing at first appear, and the lobby gets each broadcast once. */
    @Test
    public void aPullToRefreshReplacesTheGamesAndBroadcasts() throws Exception {
        // two users waiting at the same time are matched, which gives the hall one broadcast
        session.post(session.newUser().get("sid").getAsString(), "/api/games/random_match");
        session.post(session.newUser().get("sid").getAsString(), "/api/games/random_match");
        session.signIn(session.newUser());
        List<JsonObject> games = session.server.store.catalog.games;
        List<JsonObject> all = new ArrayList<>(games);
        synchronized (session.server.store) {
            games.clear();
        }
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.gv_game_lobby);
        ServerSession.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(0, grid.getAdapter().getCount());

        synchronized (session.server.store) {
            games.addAll(all);
        }
        final PullToRefreshScrollView pull = (PullToRefreshScrollView) activity.findViewById(R.id.sv_refresh);
        ServerSession.pull(pull, 320, 400, 50, 300);

        assertEquals(all.size() + 1, grid.getAdapter().getCount());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(R.id.rl_diamond_top).performClick();
        Intent lobby = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameLobbyActivity.class.getName(), lobby.getComponent().getClassName());
        assertEquals(1, ((UserForm) lobby.getSerializableExtra("param")).broadcast.size());
    }

    /** The hall's broadcast strip turns from the first broadcast to the last one. */
    @Test
    public void theBroadcastStripShowsEachBroadcastInTurn() throws Exception {
        // four users waiting in turn make two matches, which give the hall two broadcasts
        for (int i = 0; i < 4; i++) {
            session.post(session.newUser().get("sid").getAsString(), "/api/games/random_match");
        }
        JsonObject me = session.newUser();
        JsonArray broadcasts = session.get(me.get("sid").getAsString(), "/api/games/hall").getAsJsonArray("broadcasts");
        assertEquals(2, broadcasts.size());
        session.signIn(me);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        final TextSwitcher strip = (TextSwitcher) activity.findViewById(R.id.tv_broadcast);
        final String last = broadcasts.get(1).getAsString();
        // the strip turns every 3 seconds; one of its two text views takes each new broadcast
        ServerSession.idleUntil(() -> last.equals(((TextView) strip.getChildAt(0)).getText().toString())
                || last.equals(((TextView) strip.getChildAt(1)).getText().toString()));
    }
}
