/*
 * Walks the host through creating a PK. The guest enters the room and takes a seat on the server
 * before the host signs in and opens ChatRoomActivity, so the guest is already seated when the
 * room loads. The host picks the PK item from the "more" grid, which starts CreatPkActivity from a
 * replayed intent. Through its dialogs the host chooses himself for the left side and the seated
 * guest for the right, picks the diamond type and confirms. The server's running pk_history must
 * then name both users, use send_gift_amount and expire in about 30.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreatPkActivityTest {
    private ServerSession session;
    private ChatRoomActivity room;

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
            session.stop();
        }
    }

    @Test
    public void theHostPitsHimselfAgainstASeatedGuestByGiftValue() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        final String hostSid = host.get("sid").getAsString();
        final int roomId = session.post(hostSid, "/api/rooms/create", "name", "pk").get("id").getAsInt();
        session.post(guest.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + roomId);
        session.post(guest.get("sid").getAsString(), "/api/room_seats/up", "room_id", "" + roomId);
        session.signIn(host);
        // This leaves any room and channels an earlier screen may hold, as the app's router does
        // when switching rooms.
        ChatRoomActivity.exitCurrentRoom();
        AgoraHelper.getInstance().leaveAll();
        Intent intent = ServerSession.roomIntent(roomId);

        room = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();

        // the host opens the room's "more" grid and picks its PK item
        final GridView menu = (GridView) room.findViewById(R.id.grid_action_menu);
        // The menu fills in later, so the test waits for items before opening it.
        ServerSession.idleUntil(() -> menu.getAdapter().getCount() > 0);
        room.findViewById(R.id.icon_more).performClick();
        // Every item view is built from the adapter, and only the one titled PK is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if ("PK".equals(((TextView) item.findViewById(R.id.tv_menu_title)).getText().toString())) {
                item.performClick();
            }
        }
        // Robolectric only records the started activity, so CreatPkActivity is built from the
        // recorded intent.
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(CreatPkActivity.class.getName(), started.getComponent().getClassName());
        CreatPkActivity pk = Robolectric.buildActivity(CreatPkActivity.class, started).setup().get();
        pk.findViewById(R.id.img_pk_left_avatar).performClick();
        // The left avatar opens a dialog, and tapping its host avatar puts the host on the left.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_host_avatar).performClick();
        assertEquals(host.get("nickname").getAsString(), ((TextView) pk.findViewById(R.id.tv_pk_left_username)).getText().toString());

        pk.findViewById(R.id.img_pk_right_avatar).performClick();
        RecyclerView seats = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview_pk_seat);
        // A RecyclerView creates no children until it is measured and laid out, so getChildAt(0)
        // needs these two calls.
        seats.measure(0, 0);
        seats.layout(0, 0, 1000, 1000);
        seats.getChildAt(0).findViewById(R.id.img_avatar).performClick();
        assertEquals(guest.get("nickname").getAsString(), ((TextView) pk.findViewById(R.id.tv_pk_right_username)).getText().toString());

        pk.findViewById(R.id.tv_pk_type).performClick();
        View typePopup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        typePopup.findViewById(R.id.layout_type_diamond).performClick();
        pk.findViewById(R.id.btn_pk_create_confirm).performClick();
        // Confirming finishes the screen, so the test waits for it to finish before reading the
        // server.
        ServerSession.idleUntil(pk::isFinishing);

        JsonObject running = session.post(hostSid, "/api/rooms/activities", "id", "" + roomId).getAsJsonObject("pk_history");
        assertEquals(host.get("id").getAsInt(), running.getAsJsonObject("left_pk_user").get("id").getAsInt());
        assertEquals(guest.get("id").getAsInt(), running.getAsJsonObject("right_pk_user").get("id").getAsInt());
        // The diamond type is stored on the server as send_gift_amount.
        assertEquals("send_gift_amount", running.get("pk_type").getAsString());
        // expire_time must be 30, within 2 either way.
        assertEquals(30, running.get("expire_time").getAsInt(), 2);
    }
}
