package com.app.chatRoom;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoomManagerActivityTest {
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
    public void hostSeesTheRoomsManagerAndRemovesItFromTheSwipeMenu() throws Exception {
        JsonObject host = session.newUser();
        JsonObject manager = session.newUser();
        String hostSid = host.get("sid").getAsString();
        int roomId = session.post(hostSid, "/api/rooms/create", "name", "managed").get("id").getAsInt();
        session.post(hostSid, "/api/rooms/add_manager", "id", "" + roomId, "user_id", manager.get("id").getAsString(), "duration", "0");
        session.signIn(host);

        UserForm form = new UserForm();
        form.room_id = roomId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomManagerActivity.class);
        intent.putExtra("param", form);
        RoomManagerActivity activity = Robolectric.buildActivity(RoomManagerActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview_room_manger);
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(manager.get("id").getAsInt(), activity.managers.get(0).getUser_id());

        // The row's left-swipe menu holds one item, "移除".
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        View remove = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        remove.performClick();
        final View empty = activity.findViewById(R.id.ll_room_manager);
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 0 && empty.getVisibility() == View.VISIBLE);
        assertEquals(0, session.get(hostSid, "/api/rooms/managers?id=" + roomId).getAsJsonArray("managers").size());
    }
}
