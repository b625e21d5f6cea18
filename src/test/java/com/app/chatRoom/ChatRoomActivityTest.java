package com.app.chatRoom;

import android.Manifest;
import android.content.Intent;
import android.widget.GridView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.controller.ControllerLocator;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.model.FRuntimeData;
import com.app.model.protocol.LiveRoomInfoP;
import com.io.agoralib.AgoraHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {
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
    public void enteringARoomShowsItsSeatsAndTappingAnEmptySeatTakesIt() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        final int roomId = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.signIn(me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        RoomHistoryActivity from = Robolectric.buildActivity(RoomHistoryActivity.class).setup().get();
        UserForm form = new UserForm();
        form.room_id = roomId;
        // As the main app's router enters a room: the entrance reply is stored, then the room screen starts with the form.
        final LiveRoomInfoP[] entered = new LiveRoomInfoP[1];
        System.out.println("DEBUG " + new com.google.gson.Gson().fromJson(session.post(me.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + roomId).toString(), LiveRoomInfoP.class));
        ApiController.getInstance().fetchLiveRoomInfo(form, new DataCallback<LiveRoomInfoP>() {
            @Override
            public void dataCallback(LiveRoomInfoP info) {
                entered[0] = info;
            }
        });
        ServerSession.idleUntil(() -> entered[0] != null);
        FRuntimeData.getInstance().setLiveRoomInfoP(entered[0]);
        AgoraHelper.getInstance().applyRoomInfo(entered[0]);
        ControllerLocator.getController().startActivityWithForm(from, ChatRoomActivity.class, form, false, -1);
        final Intent[] started = new Intent[1];
        started[0] = shadowOf(from).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());

        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, started[0]).setup().get();
        final GridView seats = (GridView) room.findViewById(R.id.mgridview);
        JsonArray serverSeats = session.post(me.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + roomId).getAsJsonArray("room_seats");
        ServerSession.idleUntil(() -> seats.getAdapter() != null && seats.getAdapter().getCount() == serverSeats.size());

        seats.getAdapter().getView(0, null, seats).performClick();
        final int seatId = serverSeats.get(0).getAsJsonObject().get("id").getAsInt();
        ServerSession.idleUntil(() -> session.post(me.get("sid").getAsString(), "/api/room_seats/detail", "room_id", "" + roomId, "id", "" + seatId)
                .get("user_id").getAsInt() == me.get("id").getAsInt());
        assertNotNull(room.presenter);
    }
}
