package com.app.yuewangame.game;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.GameHallP;
import com.app.yuewangame.game.presenter.GameHallPresenter;
import com.app.yuewangame.game.presenter.MatchGamePresenter;
import com.app.yuewangame.game.view.GameHallView;
import com.app.yuewangame.game.view.MatchGameView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameMatchTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The hall shows the server's games. */
    @Test
    public void theHallListsTheServersGames() throws Exception {
        session.signIn(session.newUser());
        final GameHallP[] shown = new GameHallP[1];
        GameHallView view = (GameHallView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{GameHallView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("showGameHall")) {
                        shown[0] = (GameHallP) args[0];
                    }
                    return null;
                });
        new GameHallPresenter(view).refresh(true);
        ServerSession.idleUntil(() -> shown[0] != null);
        assertEquals(session.server.store.catalog.games.size(), shown[0].getGames().size());
        assertTrue(shown[0].getGames().get(0).getName().length() > 0);
    }

    /** Random PK: the match screen's presenter queues the user, and the server pairs them with the one already waiting. */
    @Test
    public void twoWaitingUsersAreMatched() throws Exception {
        JsonObject waiting = session.newUser();
        JsonObject me = session.newUser();
        session.post(waiting.get("sid").getAsString(), "/api/games/random_match");
        session.signIn(me);

        final List<String> failures = new ArrayList<String>();
        MatchGameView view = (MatchGameView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{MatchGameView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("requestDataFail")) {
                        failures.add((String) args[0]);
                    }
                    return null;
                });
        new MatchGamePresenter(view).joinQueue();

        final List<JsonObject> matches = session.server.store.gameMatches;
        ServerSession.idleUntil(() -> matches.size() == 1);
        JsonObject match = matches.get(0);
        assertEquals(waiting.get("id").getAsInt(), match.get("user_a").getAsInt());
        assertEquals(me.get("id").getAsInt(), match.get("user_b").getAsInt());
        assertTrue(failures.isEmpty());
    }
}
