/*
 * Opens the home after boot and checks that it starts on the hot tab. That tab's first room name
 * must be the room with the most people in it, and its category grid must begin with the server's
 * first category. The home must also be logged in to Agora signalling. setUp logs signalling out
 * first, so that login has to come from this home.
 */
package com.app.yuewangame.fragment;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {
    private ServerSession session;
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // signalling starts signed out, whatever screens signed in to it before
        AgoraHelper.getInstance().logout();
        // The logout finishes later, so the test waits until the helper reports it is logged out
        // before going on.
        ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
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

    /** The home opens on the hot tab, which shows the rooms led by the one with the most people in it, and logs in to signalling. */
    @Test
    public void homeOpensOnTheHotTabLedByTheBusiestRoomAndSignedInToSignalling() throws Exception {
        JsonObject quietHost = session.newUser();
        JsonObject busyHost = session.newUser();
        JsonObject visitor = session.newUser();
        session.post(quietHost.get("sid").getAsString(), "/api/rooms/create", "name", "quiet corner");
        // The busy room's id comes from the create reply; one visitor entering it gives it more
        // people than the quiet room.
        int busy = session.post(busyHost.get("sid").getAsString(), "/api/rooms/create", "name", "full house").get("id").getAsInt();
        session.post(visitor.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + busy);
        JsonObject me = session.newUser();
        session.signIn(me);
        // The room tabs the start screen cached from the boot config.
        home = HomeScreen.afterBoot(session, me.get("sid").getAsString());
        // incoming calls and invites reach the home through signalling
        ServerSession.idleUntil(() -> AgoraHelper.getInstance().isLoggedIn());

        // The room list fragment is found by its tag, and the pager's current item is the page the
        // home opened on, which must be a HotFragment or the cast fails.
        ViewPager pages = (ViewPager) home.home.getSupportFragmentManager().findFragmentByTag("RoomListFragment").getView()
                .findViewById(R.id.view_pager_room);
        HotFragment hot = (HotFragment) ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        final TextView first = (TextView) hot.getView().findViewById(R.id.txt_name_1);
        // the page's first show loads by itself a moment later, with no pull-down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ServerSession.idleUntil(() -> first.getText().length() > 0);
        // The busy room must come first even though it was created after the quiet one.
        assertEquals("full house", first.getText().toString());
        // The hot search grid offers the room categories.
        final GridView categories = (GridView) hot.getView().findViewById(R.id.gv_hot_search);
        ServerSession.idleUntil(() -> categories.getAdapter().getCount() > 0);
        // The first category view is built from the adapter, and its label must match the server's
        // first category.
        assertEquals("Chat", ((TextView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.txt_room_name)).getText().toString());
    }
}
