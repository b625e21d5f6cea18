package com.app.chatRoom.presenter;

import com.app.chatRoom.ServerSession;
import com.app.chatRoom.view.RoomView;
import com.app.model.protocol.bean.SimpleSeatAgoraInfoB;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RoomPresenterSeatTest {
    private ServerSession session;
    /** The room screen's calls, as "method" followed by its arguments. */
    private final List<Object[]> shown = new ArrayList<Object[]>();

    private RoomView roomScreen() {
        return (RoomView) Proxy.newProxyInstance(RoomView.class.getClassLoader(), new Class[]{RoomView.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                shown.add(new Object[]{method.getName(), args == null ? null : args[0]});
                return null;
            }
        });
    }

    private Object shownArg(String method) {
        for (Object[] call : shown) {
            if (call[0].equals(method)) {
                return call[1];
            }
        }
        return null;
    }

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void hostClosesASeatedUsersMicrophoneAndAVisitorCannot() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        JsonObject visitor = session.newUser();
        int roomId = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "test").get("id").getAsInt();
        session.post(guest.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + roomId);
        session.post(visitor.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + roomId);
        int seatId = session.post(guest.get("sid").getAsString(), "/api/room_seats/up", "room_id", "" + roomId).get("id").getAsInt();

        session.signIn(host);
        RoomPresenter presenter = new RoomPresenter(roomScreen());
        presenter.setRoomId(roomId);
        presenter.setSeatTheme(seatId);
        ServerSession.idleUntil(() -> shownArg("showSeatAgoraInfo") != null);
        SimpleSeatAgoraInfoB seat = (SimpleSeatAgoraInfoB) shownArg("showSeatAgoraInfo");
        assertEquals(seatId, seat.getId());
        assertEquals(guest.get("id").getAsInt(), seat.getUser_id());
        assertFalse(seat.isMicrophone());

        shown.clear();
        session.signIn(visitor);
        presenter = new RoomPresenter(roomScreen());
        presenter.setRoomId(roomId);
        presenter.setSeatType(seatId);
        ServerSession.idleUntil(() -> shownArg("requestDataFail") != null);
        assertTrue(shownArg("showSeatAgoraInfo") == null);
        assertFalse(session.post(host.get("sid").getAsString(), "/api/room_seats/detail", "room_id", "" + roomId, "id", "" + seatId)
                .get("microphone").getAsBoolean());
    }
}
