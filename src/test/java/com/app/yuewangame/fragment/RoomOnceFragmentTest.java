package com.app.yuewangame.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.adapter.RoomListAdapter2;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoomOnceFragmentTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** A category tab lists the rooms carrying its tag, and only those. */
    @Test
    public void categoryTabListsTheRoomsOfItsTag() throws Exception {
        JsonObject musicHost = session.newUser();
        JsonObject chatHost = session.newUser();
        session.post(musicHost.get("sid").getAsString(), "/api/rooms/create", "name", "night songs", "room_tag_ids", "62");
        session.post(chatHost.get("sid").getAsString(), "/api/rooms/create", "name", "small talk", "room_tag_ids", "61");
        session.signIn(session.newUser());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomOnceFragment tab = new RoomOnceFragment();
        Bundle args = new Bundle();
        args.putString("type", "Music");
        tab.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);

        XRecyclerView list = (XRecyclerView) tab.getView().findViewById(R.id.prl_view_room);
        final List<RoomListB> rooms = ((RoomListAdapter2) list.getAdapter()).getRooms();
        ServerSession.idleUntil(() -> rooms.size() > 0);
        assertEquals(1, rooms.size());
        assertEquals("night songs", rooms.get(0).getName());
    }
}
