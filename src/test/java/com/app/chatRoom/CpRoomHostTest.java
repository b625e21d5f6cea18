/*
 * Tests the CP room's host menu under Robolectric. The host creates a cp room, signs in and enters
 * it, then uses the top-right menu popup and a seat's popup. enter sets the signaling app id from
 * the server before building CpRoomActivity, then waits for the title and the channel. popup
 * returns the content of the latest popup window the application showed, so it must follow the
 * click that opens one. Each action is checked both on the server and in the UI.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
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

/** The CP room's host menu. */
@RunWith(RobolectricTestRunner.class)
public class CpRoomHostTest {
    private ServerSession session;
    private CpRoomActivity room;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (room != null && !room.isFinishing()) {
                room.exitRoom(true);
            }
            AgoraHelper.getInstance().logout();
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            FRuntimeData.getInstance().setCurrentRoomId(0);
            // seat and mic changes in the room switch the music player's looping off for the user's role
            com.io.agoralib.MusicPlayer.getInstance().setLooping(true);
            session.stop();
        }
    }

    private static View popup() {
        // Reads the application-wide latest popup, so it returns whatever popup was shown last,
        // even one from an earlier click.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Enters the room as the host, the way the app's router opens a CP room. */
    private GridView enter(String hostSid, int roomId) throws Exception {
        // the home screen hands the signaling app id on at sign-in
        AgoraHelper.getInstance().setAppId(session.get(hostSid, "/api/rooms/signaling_key").get("app_id").getAsString());
        Intent intent = ServerSession.roomIntent(roomId);
        room = Robolectric.buildActivity(CpRoomActivity.class, intent).setup().get();
        GridView seats = (GridView) room.findViewById(R.id.mgridview);
        final android.widget.TextView name = (android.widget.TextView) room.findViewById(R.id.tv_liveroom_name);
        // The title 'cp' shows that the room data has loaded; the channel join is awaited
        // separately after it.
        ServerSession.idleUntil(() -> "cp".equals(name.getText().toString()));
        ServerSession.idleUntil(() -> AgoraHelper.getInstance().isInChannel());
        return seats;
    }

    @Test
    public void theHostHidesTheVisitorSeatsAndShowsThemAgain() throws Exception {
        JsonObject host = session.newUser();
        final String hostSid = host.get("sid").getAsString();
        final int roomId = session.post(hostSid, "/api/rooms/create", "name", "cp").get("id").getAsInt();
        session.signIn(host);
        final GridView seats = enter(hostSid, roomId);
        // Visitor seats start out visible.
        assertEquals(View.VISIBLE, seats.getVisibility());

        room.findViewById(R.id.img_live_top_right).performClick();
        // The same button toggles: the first press hides the seats and the second shows them
        // again.
        popup().findViewById(R.id.btn_switch_control_seat).performClick();
        ServerSession.idleUntil(() -> seats.getVisibility() != View.VISIBLE);
        // The server records 1 while hidden and 2 after the seats are shown again below.
        assertEquals(1, session.get(hostSid, "/api/rooms/detail?id=" + roomId).get("hide_room_seat").getAsInt());

        room.findViewById(R.id.img_live_top_right).performClick();
        popup().findViewById(R.id.btn_switch_control_seat).performClick();
        ServerSession.idleUntil(() -> seats.getVisibility() == View.VISIBLE);
        assertEquals(2, session.get(hostSid, "/api/rooms/detail?id=" + roomId).get("hide_room_seat").getAsInt());
    }

    @Test
    public void theHostClosesAVisitorSeat() throws Exception {
        JsonObject host = session.newUser();
        final String hostSid = host.get("sid").getAsString();
        final int roomId = session.post(hostSid, "/api/rooms/create", "name", "cp").get("id").getAsInt();
        session.signIn(host);
        final GridView seats = enter(hostSid, roomId);
        // The seat's id is read before tapping so the server can be queried for that same seat.
        final int seatId = ((com.app.model.protocol.bean.LiveSeatB) seats.getAdapter().getItem(0)).getId();

        seats.getAdapter().getView(0, null, seats).performClick();
        popup().findViewById(R.id.btn_seat_close).performClick();
        // Closing the seat sets its server status to 0, and the adapter's item must then show 0
        // too, proving the list refreshed.
        ServerSession.idleUntil(() -> session.post(hostSid, "/api/room_seats/detail", "room_id", "" + roomId, "id", "" + seatId)
                .get("status").getAsInt() == 0);
        ServerSession.idleUntil(() -> ((com.app.model.protocol.bean.LiveSeatB) seats.getAdapter().getItem(0)).getStatus() == 0);
    }
}
