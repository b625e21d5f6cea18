package com.app.yuewangame.game;

import android.content.Intent;
import android.os.Bundle;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.model.protocol.GameHallP;
import com.app.result.PageView;
import com.app.yuewangame.game.presenter.GameHallPresenter;
import com.app.yuewangame.game.view.GameHallView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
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

    /** Random PK: the match screen queues the user after its delay, and the server pairs them with the one already waiting. */
    @Test
    public void twoWaitingUsersAreMatched() throws Exception {
        JsonObject waiting = session.newUser();
        JsonObject me = session.newUser();
        session.post(waiting.get("sid").getAsString(), "/api/games/random_match");
        session.signIn(me);

        UserForm form = new UserForm();
        form.isNeedChat = true;
        Bundle extras = new Bundle();
        extras.putSerializable("param", form);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchGameActivity.class).putExtras(extras);
        Robolectric.buildActivity(MatchGameActivity.class, intent).setup();

        final List<JsonObject> matches = session.server.store.gameMatches;
        ServerSession.idleUntil(() -> matches.size() == 1);
        JsonObject match = matches.get(0);
        assertEquals(waiting.get("id").getAsInt(), match.get("user_a").getAsInt());
        assertEquals(me.get("id").getAsInt(), match.get("user_b").getAsInt());
    }
}
