package com.app.chatRoom;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.yuewangame.mode.YWFunctionRouter;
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

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {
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
                room.exitRoom2(true);
            }
            AgoraHelper.getInstance().logout();
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            FRuntimeData.getInstance().setCurrentRoomId(0);
            session.stop();
        }
    }

    @Test
    public void enteringARoomShowsItsSeatsAndTappingAnEmptySeatTakesIt() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        final String mySid = me.get("sid").getAsString();
        final int roomId = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.signIn(me);
        // The app's router, as the application registers it.
        YWFunctionRouter router = new YWFunctionRouter();
        RuntimeData.getInstance().getAppConfig().appFunctionRouter = router;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        RoomHistoryActivity from = Robolectric.buildActivity(RoomHistoryActivity.class).setup().get();
        // The device's top task holds the screen the user enters from.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = from.getComponentName();
        shadowOf((ActivityManager) from.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        UserForm form = new UserForm();
        form.room_id = roomId;
        // A room list fills in the owner too (Navigator.createForm); the owner has not come in yet.
        form.user_id = host.get("id").getAsInt();
        router.gotoChatRoom(from, form);
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());

        room = Robolectric.buildActivity(ChatRoomActivity.class, started[0]).setup().get();
        final GridView seats = (GridView) room.findViewById(R.id.mgridview);
        final JsonArray serverSeats = session.get(mySid, "/api/rooms/detail?id=" + roomId).getAsJsonArray("room_seats");
        ServerSession.idleUntil(() -> seats.getAdapter() != null && seats.getAdapter().getCount() == serverSeats.size());

        // A listener on an empty seat takes it for the user who taps it.
        seats.getAdapter().getView(0, null, seats).performClick();
        final int seatId = serverSeats.get(0).getAsJsonObject().get("id").getAsInt();
        final int myId = me.get("id").getAsInt();
        ServerSession.idleUntil(() -> session.post(mySid, "/api/room_seats/detail", "room_id", "" + roomId, "id", "" + seatId)
                .get("user_id").getAsInt() == myId);
    }
}
