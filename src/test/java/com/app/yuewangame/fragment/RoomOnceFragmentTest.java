/*
 * Creates two rooms that differ only in room_tag_ids, opens the home's "Music" category tab, and
 * checks that the tab lists only the room with its tag. It reads the room list straight from the
 * tab's adapter.
 */
package com.app.yuewangame.fragment;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.adapter.RoomListAdapter2;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** A category tab of the home's room list lists the rooms carrying its tag, and only those. */
@RunWith(RobolectricTestRunner.class)
public class RoomOnceFragmentTest {
    private ServerSession session;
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
    public void categoryTabListsTheRoomsOfItsTag() throws Exception {
        JsonObject musicHost = session.newUser();
        JsonObject chatHost = session.newUser();
        // The two rooms have different room_tag_ids, so the tab's tag filter is all that can tell
        // them apart.
        session.post(musicHost.get("sid").getAsString(), "/api/rooms/create", "name", "night songs", "room_tag_ids", "62");
        session.post(chatHost.get("sid").getAsString(), "/api/rooms/create", "name", "small talk", "room_tag_ids", "61");
        JsonObject me = session.newUser();
        session.signIn(me);
        // The room tabs the start screen cached from the boot config.
        home = HomeScreen.afterBoot(session, me.get("sid").getAsString());

        RoomOnceFragment tab = (RoomOnceFragment) home.roomTab("Music");
        XRecyclerView list = (XRecyclerView) tab.getView().findViewById(R.id.prl_view_room);
        // The list is taken once, before the wait, so the wait depends on the adapter filling this
        // same list rather than replacing it.
        final List<RoomListB> shown = ((RoomListAdapter2) list.getAdapter()).getRooms();
        ServerSession.idleUntil(() -> shown.size() > 0);
        // Exactly one room, and by name, shows that the room with the other tag is left out.
        assertEquals(1, shown.size());
        assertEquals("night songs", shown.get(0).getName());
    }
}
