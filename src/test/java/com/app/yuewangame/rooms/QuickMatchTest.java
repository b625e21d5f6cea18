/*
 * A single Robolectric test seeds a locked room with two people, an open room with one and an
 * empty room, signs a viewer in, then taps quick match on the hot tab and follows the started
 * activities to the chat room. The expected room is the open one, so the locked room must be
 * passed over even though it holds more people. The server session is built in setUp and stopped
 * in tearDown's finally block, after the home screen is closed.
 */
package com.app.yuewangame.rooms;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.ServerSession;
import com.app.model.FRuntimeData;
import com.app.yuewangame.MatchRoomActivity;
import com.app.yuewangame.fragment.HotFragment;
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

/** Quick match on the home's hot tab waits a few seconds, then the home screen enters the busiest open room. */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchTest {
    private ServerSession session;
    /**
     * Null when the test fails before afterBoot returns, which is why tearDown checks it.
     */
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (home != null) {
                home.close();
            }
        } finally {
            session.stop();
        }
    }

    @Test
    public void quickMatchEntersTheBusiestOpenRoom() throws Exception {
        JsonObject lockedHost = session.newUser();
        String lockedSid = lockedHost.get("sid").getAsString();
        int locked = session.post(lockedSid, "/api/rooms/create", "name", "private").get("id").getAsInt();
        session.post(lockedSid, "/api/rooms/entrance", "id", "" + locked);
        // A second user joins, making the locked room the fullest at two people before the lock is
        // set.
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/entrance", "id", "" + locked);
        session.post(lockedSid, "/api/rooms/lock", "id", "" + locked, "password", "1234");
        JsonObject host = session.newUser();
        int open = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "open mic").get("id").getAsInt();
        // Only the host enters, so the open room holds one person.
        session.post(host.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + open);
        // Created but never entered, so this room holds no one and must lose to the open room.
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/create", "name", "empty");
        JsonObject me = session.newUser();
        session.signIn(me);
        // The room tabs the start screen cached from the boot config.
        home = HomeScreen.afterBoot(session, me.get("sid").getAsString());
        // The room list fragment is looked up by tag, and its pager holds the room tabs; the page
        // shown first is expected to be the hot tab.
        ViewPager pages = (ViewPager) home.home.getSupportFragmentManager().findFragmentByTag("RoomListFragment").getView()
                .findViewById(R.id.view_pager_room);
        HotFragment hot = (HotFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());

        hot.getView().findViewById(R.id.rl_quickmatch).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchRoomActivity.class.getName(), intent.getComponent().getClassName());
        // The matching activity is built from the recorded intent so that it receives the extras
        // the hot tab put in it.
        HomeScreen.onTop(Robolectric.buildActivity(MatchRoomActivity.class, intent).setup().get());
        // The main looper is advanced ten seconds to cover the wait before the match is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        final Intent[] started = new Intent[1];
        // Polls until a new activity start is recorded, which should be the chat room the match
        // leads to.
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(open, FRuntimeData.getInstance().getLiveRoomInfoP().getId());
    }
}
