package com.app.yuewangame.rooms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.model.RuntimeData;
import com.app.yuewangame.MatchRoomActivity;
import com.app.yuewangame.fragment.HotFragment;
import com.app.yuewangame.mode.YWFunctionRouter;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Quick match on the hot tab waits a few seconds, then asks the home screen to enter the busiest open room. */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchTest {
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
    public void quickMatchEntersTheBusiestOpenRoom() throws Exception {
        JsonObject lockedHost = session.newUser();
        String lockedSid = lockedHost.get("sid").getAsString();
        int locked = session.post(lockedSid, "/api/rooms/create", "name", "private").get("id").getAsInt();
        session.post(lockedSid, "/api/rooms/entrance", "id", "" + locked);
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/entrance", "id", "" + locked);
        session.post(lockedSid, "/api/rooms/lock", "id", "" + locked, "password", "1234");
        JsonObject host = session.newUser();
        int open = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "open mic").get("id").getAsInt();
        session.post(host.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + open);
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/create", "name", "empty");
        session.signIn(session.newUser());
        RuntimeData.getInstance().getAppConfig().appFunctionRouter = new YWFunctionRouter();

        // The home screen enters the room this broadcast names.
        final int[] entered = new int[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                entered[0] = ((UserForm) intent.getSerializableExtra("param")).room_id;
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        broadcasts.registerReceiver(receiver, new IntentFilter("enterchatroom from chatroom"));
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            HotFragment hot = new HotFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
            hot.getView().findViewById(R.id.rl_quickmatch).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(MatchRoomActivity.class.getName(), intent.getComponent().getClassName());
            Robolectric.buildActivity(MatchRoomActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            ServerSession.idleUntil(() -> entered[0] != 0);
        } finally {
            broadcasts.unregisterReceiver(receiver);
        }
        assertEquals(open, entered[0]);
    }
}
