/*
 * Drives the theme store screen and the CP room's theme pager against the local server and checks
 * what the server records afterwards. Each test first gives the host diamonds directly in the
 * server's store and creates a room through the test's own requests. It then signs the app in as
 * the host, opens a screen, taps a theme and polls until the app's request has landed. tearDown
 * closes the room screen the way its exit button does and resets the static state a later test
 * would otherwise inherit.
 */
package com.app.chatRoom;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.chatRoom.adapter.ThemeListAdapter;
import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.io.agoralib.AgoraHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomThemesTest {
    /**
     * Created anew in each setUp; starts the server and the app's singletons and must be stopped
     * in tearDown.
     */
    private ServerSession session;
    /**
     * Set only by the pager test; stays null when a test never opens a CpRoomActivity, and
     * tearDown then skips the room cleanup.
     */
    private ActivityController<CpRoomActivity> room;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        try {
            // exitRoom runs while the activity is still alive, and only then is it paused, stopped
            // and destroyed. The wait for the Agora logout keeps the next test from starting while
            // this one's session is still logged in.
            if (room != null) {
                // left as the room's exit button leaves it, so it stops listening to the player and broadcasts
                room.get().exitRoom(true);
                room.pause().stop().destroy();
                AgoraHelper.getInstance().logout();
                ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
            }
        } finally {
            // Cleanup that runs even if closing the room throws. The adapter's static selection is
            // reset to -1 so a later test starts with no cell selected, and the current room id
            // returns to 0.
            ThemeListAdapter.selectedPosition = -1;
            FRuntimeData.getInstance().setCurrentRoomId(0);
            session.stop();
        }
    }

    @Test
    public void theHostBuysAThemeWhichTheRoomThenWears() throws Exception {
        JsonObject host = session.newUser();
        String sid = host.get("sid").getAsString();
        Store.User owner = session.server.store.need(host.get("id").getAsInt());
        // Raises the owner's balance on the server directly, so the store screen's top bar must
        // show exactly "1000".
        owner.diamond += 1000;
        int roomId = session.post(sid, "/api/rooms/create", "name", "cp").get("id").getAsInt();
        session.signIn(host);

        // the CP room's "buy themes" button passes the room and its channel
        UserForm form = new UserForm();
        form.room_id = roomId;
        form.channel_name = "room" + roomId;
        ThemeStoreActivity store = Robolectric.buildActivity(ThemeStoreActivity.class, new Intent().putExtra("param", form)).setup().get();
        final GridView grid = ((PullToRefreshGridView) store.findViewById(R.id.prl_themeshop)).getRefreshableView();
        // The grid fills only after the app's HTTP reply is handled on the main looper, so the
        // test polls until more than one theme is listed.
        ServerSession.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 1);
        assertEquals("1000", ((TextView) store.findViewById(R.id.txt_top_right)).getText().toString());

        int position = -1;
        // Builds a fresh cell for each position to read its name; if several cells match, the last
        // one wins.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txt_theme_name);
            if ("Night sky".equals(name.getText().toString())) {
                position = i;
            }
        }
        // Selects the theme's cell, and then the buy button submits it; the screen finishing with
        // RESULT_OK is the sign the purchase succeeded.
        grid.getAdapter().getView(position, null, grid).performClick();
        store.findViewById(R.id.txt_shop).performClick();
        ServerSession.idleUntil(store::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());

        JsonObject theme = session.post(sid, "/api/room_themes", "room_id", "" + roomId).getAsJsonObject("room_theme");
        assertEquals("Night sky", theme.get("name").getAsString());
        assertTrue(owner.themes.contains(theme.get("id").getAsInt()));
        // The balance is checked against the theme's own price, e.g. an amount of 300 must leave
        // 700 of the 1000.
        assertEquals(1000 - theme.get("amount").getAsInt(), owner.diamond);
    }

    @Test
    public void theHostWearsAnOwnedThemeFromTheCpRoomsThemePager() throws Exception {
        JsonObject host = session.newUser();
        String sid = host.get("sid").getAsString();
        session.server.store.need(host.get("id").getAsInt()).diamond += 1000;
        int roomId = session.post(sid, "/api/rooms/create", "name", "cp").get("id").getAsInt();
        // These setup requests go straight to the server. The theme is bought and then the room's
        // theme is closed, so the later wait for room_theme depends on the tap in the pager.
        session.post(sid, "/api/room_themes/buy", "room_id", "" + roomId, "theme_id", "42");
        session.post(sid, "/api/rooms/close_theme", "id", "" + roomId);
        session.signIn(host);
        Intent intent = ServerSession.roomIntent(roomId);
        room = Robolectric.buildActivity(CpRoomActivity.class, intent).setup();

        final ViewPager pager = (ViewPager) room.get().findViewById(R.id.view_pager_themes);
        // Page 0 exists only once the pager's adapter has built a child, which happens after the
        // app's reply is handled.
        ServerSession.idleUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        GridView page = (GridView) pager.getChildAt(0);
        View nightSky = null;
        for (int i = 0; i < page.getAdapter().getCount(); i++) {
            View cell = page.getAdapter().getView(i, null, page);
            if ("Night sky".equals(((TextView) cell.findViewById(R.id.txt_emoji_name)).getText().toString())) {
                nightSky = cell;
            }
        }
        nightSky.performClick();
        // The tap sends a request from the app, so the test polls the server until it reports a
        // theme for the room.
        ServerSession.idleUntil(() -> session.post(sid, "/api/room_themes", "room_id", "" + roomId).has("room_theme"));
        assertEquals("Night sky", session.post(sid, "/api/room_themes", "room_id", "" + roomId).getAsJsonObject("room_theme").get("name").getAsString());
        final GridView shown = page;
        // Finally it waits until some cell on the same page reads 当前家园, which shows the page's
        // cells were rebuilt after the tap.
        ServerSession.idleUntil(() -> {
            for (int i = 0; i < shown.getAdapter().getCount(); i++) {
                if ("当前家园".equals(((TextView) shown.getAdapter().getView(i, null, shown).findViewById(R.id.txt_emoji_name)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }
}
