/*
 * Drives a real chat room end to end under Robolectric against a ServerSession. A host creates a
 * voice room, and a second user signs in and reaches ChatRoomActivity through the app's router
 * from the home screen. Tapping the first seat must then seat that user on the server. Each test
 * gets a fresh ServerSession in setUp. tearDown exits the room, logs out of Agora and waits for
 * the logout, then always resets the current room id, closes the home screen and socket, and stops
 * the session, so no room or signaling login carries over to the next test.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.controller.ControllerHub2;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {
    private ServerSession session;
    private ChatRoomActivity room;
    /**
     * Set only by the test that opens the home screen; tearDown closes it and the app socket only
     * when it is non-null.
     */
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        // The finally block runs even when leaving the room or logging out throws, so the shared
        // room id and the server session are always reset.
        try {
            if (room != null && !room.isFinishing()) {
                room.exitRoom(true);
            }
            AgoraHelper.getInstance().logout();
            // The test does not continue until the signaling login is really gone, so the next
            // test does not start while it is still logged in.
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            // FRuntimeData is a process-wide singleton, so a stale room id would make a later test
            // start inside this test's room.
            FRuntimeData.getInstance().setCurrentRoomId(0);
            if (home != null) {
                home.close();
                AppSocket.close();
            }
            session.stop();
        }
    }

    @Test
    public void enteringARoomShowsItsSeatsAndTappingAnEmptySeatTakesIt() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        final String mySid = me.get("sid").getAsString();
        // The host owns the room but is never signed in on the device; only me is, so the room is
        // seen from a visitor's side.
        final int roomId = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.signIn(me);
        // The home screen, with the app's router, opens the app's socket to the server.
        home = new HomeScreen();
        AppSocket.open();
        UserForm form = new UserForm();
        form.room_id = roomId;
        // A room list fills in the owner too (Navigator.createForm); the owner has not come in yet.
        form.user_id = host.get("id").getAsInt();
        ControllerHub2.getEventDispatcher().gotoChatRoom(home.home, form);
        // The one-element array lets the lambda hand back the started intent, since a lambda can
        // only capture effectively final locals.
        final Intent[] started = new Intent[1];
        // The router may start the activity later, so the test idles until the application records
        // a started activity instead of checking once.
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());

        // Robolectric records started activities without launching them, so the captured intent is
        // replayed into a built activity.
        room = Robolectric.buildActivity(ChatRoomActivity.class, started[0]).setup().get();
        final GridView seats = (GridView) room.findViewById(R.id.mgridview);
        final JsonArray serverSeats = session.get(mySid, "/api/rooms/detail?id=" + roomId).getAsJsonArray("room_seats");
        // The grid counts as loaded once its adapter holds as many seats as the server lists for
        // the room.
        ServerSession.idleUntil(() -> seats.getAdapter() != null && seats.getAdapter().getCount() == serverSeats.size());

        // A listener on an empty seat takes it for the user who taps it.
        seats.getAdapter().getView(0, null, seats).performClick();
        // The test pairs adapter position 0 with the first seat in the server's list.
        final int seatId = serverSeats.get(0).getAsJsonObject().get("id").getAsInt();
        final int myId = me.get("id").getAsInt();
        // Taking the seat goes through the server, so the seat detail is polled until its user_id
        // becomes this user's id.
        ServerSession.idleUntil(() -> session.post(mySid, "/api/room_seats/detail", "room_id", "" + roomId, "id", "" + seatId)
                .get("user_id").getAsInt() == myId);
        // The server's "up" notice, relayed on the room's channel, leaves the user in the room and on the seat.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(myId, session.post(mySid, "/api/room_seats/detail", "room_id", "" + roomId, "id", "" + seatId).get("user_id").getAsInt());
        JsonArray users = session.get(mySid, "/api/rooms/users?id=" + roomId).getAsJsonArray("users");
        // The host never entered, so the only user listed must be me.
        assertEquals(1, users.size());
        assertEquals(myId, users.get(0).getAsJsonObject().get("id").getAsInt());
    }
}
