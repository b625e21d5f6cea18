/*
 * A single Robolectric test that plays through a matched mini-game. One user waits for a match;
 * the test user signs in, gets the voice app id, opens the app socket and starts the random
 * mini-game from the hall. That screen opens a web page on its own. The test then does by hand
 * what the page's script does through the "JsCallback" bridge: it joins the channel, checks that
 * the voice engine joined "game_" plus the match id, and leaves and closes. tearDown closes the
 * socket only if it was opened and always stops the session.
 */
package com.app.yuewangame.game;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.app.activity.WebActivity;
import com.app.chatRoom.AppSocket;
import com.app.chatRoom.ServerSession;
import com.app.controller.api.BaseWebController;
import com.app.model.RuntimeData;
import com.app.yuewangame.GameActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.agora.rtc.IRtcEngineEventHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The matched game's page joins the match's voice channel through the app's bridge and leaves it on close. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {
    private ServerSession session;
    /**
     * This is set only after AppSocket.open returns, so tearDown closes only a socket that opened.
     */
    private boolean socket;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // no screen of an earlier test is the current one
        RuntimeData.getInstance().setCurrentActivity(null);
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (socket) {
                AppSocket.close();
            }
            RuntimeData.getInstance().setCurrentActivity(null);
        } finally {
            // This is in finally, so the session is stopped even if closing the socket throws.
            session.stop();
        }
    }

    @Test
    public void theMatchedGamesPageJoinsTheVoiceChannelAndLeavesItOnClose() throws Exception {
        JsonObject waiting = session.newUser();
        // The first user queues for a match, so the test user's random start is paired with them.
        session.post(waiting.get("sid").getAsString(), "/api/games/random_match");
        JsonObject me = session.newUser();
        session.signIn(me);
        // the voice app id the login handed the app
        AgoraHelper.getInstance().setAppId(session.get(me.get("sid").getAsString(), "/api/rooms/signaling_key").get("app_id").getAsString());
        AppSocket.open();
        socket = true;
        GameActivity hall = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The queue is emptied so that the next read is the mini-game screen started by this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hall.findViewById(R.id.rl_game_small_random).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only setup is needed here: the mini-game screen starts the web screen by itself, and
        // that is polled for below.
        Robolectric.buildActivity(RandomSmallGameActivity.class, intent).setup();
        final Intent[] web = new Intent[1];
        // The intent is assigned inside the condition, so the first started screen is caught. A
        // one-slot array is used because a lambda cannot assign a local variable.
        ServerSession.idleUntil(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebActivity.class.getName(), web[0].getComponent().getClassName());
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, web[0]).setup().get();
        // The Tencent web view holds a platform WebView as its first child, and the bridge is
        // registered on that child.
        WebView view = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.cwebview_main)).getChildAt(0);
        String html = GameHallTest.page(web[0]);
        BaseWebController bridge = (BaseWebController) shadowOf(view).getJavascriptInterface("JsCallback");

        // the page's script, as the web view runs it: it joins the channel its address names
        Matcher join = Pattern.compile("JsCallback\\.joinLiveChannel\\((\".*?\")\\);").matcher(html);
        assertTrue(html, join.find());
        bridge.joinLiveChannel(new Gson().fromJson(join.group(1), String.class));
        final List<String> joined = new ArrayList<>();
        // The handler is added after joinLiveChannel returns, so the test relies on the join
        // success arriving during the idling below and not inside the call.
        AgoraHelper.getInstance().getRtcEngine().addHandler(new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                joined.add(channel);
            }
        });
        ServerSession.idleUntil(() -> !joined.isEmpty());
        // The last match in the store is the one made in this test, and its id names the channel:
        // id 3 gives "game_3".
        int match = session.server.store.gameMatches.get(session.server.store.gameMatches.size() - 1).get("id").getAsInt();
        assertEquals("game_" + match, joined.get(0));

        // its leave button: leaveChannel, then closeWebView
        assertTrue(html, html.contains("function quit() { JsCallback.leaveChannel(); JsCallback.closeWebView(); }"));
        bridge.leaveChannel();
        bridge.closeWebView();
        // Idling runs the queued main-thread work, so the leave has been handled and the activity
        // is marked as finishing before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AgoraHelper.getInstance().isJoined());
        assertTrue(activity.isFinishing());
    }
}
