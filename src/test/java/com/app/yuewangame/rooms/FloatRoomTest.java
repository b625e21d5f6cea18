/*
 * Robolectric test of the floating room card on home. A host creates and enters a room through the
 * server; then me signs in, opens home, and enters that room through the app's event dispatcher.
 * Pressing back on the room screen must leave the card visible with the room's name. A synthetic
 * tap on the card's avatar must start the room screen again for the same room, and the card's
 * close icon must take me out of the room on the server and hide the card. tearDown clears the
 * floating user held by the FRuntimeData and FloatWidgetManager singletons, which outlive the
 * test, and closes home before stopping the session.
 */
package com.app.yuewangame.rooms;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.ServerSession;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.yuewangame.widget.floatview.FloatWidget;
import com.app.yuewangame.widget.floatview.FloatWidgetManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving a room's screen with back keeps the room on a floating card over home: a tap goes back in, its close icon leaves the room. */
@RunWith(RobolectricTestRunner.class)
public class FloatRoomTest {
    private ServerSession session;
    private HomeScreen home;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        try {
            FRuntimeData.getInstance().setFloatUserForm(null);
            FloatWidgetManager.getInstance().updateUser(null);
            if (home != null) {
                home.close();
            }
        } finally {
            session.stop();
        }
    }

    /**
     * Waits for the next started activity and checks that it is the room screen. The one-element
     * array carries the Intent out of the lambda, which cannot assign a local variable.
     */
    private Intent nextRoomScreen() throws Exception {
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Returns whether user is in the room's member list as the server answers it for sid. It
     * returns false when the list is empty.
     */
    private boolean inRoom(String sid, int room, int user) throws Exception {
        for (JsonElement u : session.get(sid, "/api/rooms/users?id=" + room).getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == user) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void backFromTheRoomShowsItOnTheFloatingCardWhichReturnsAndCloses() throws Exception {
        JsonObject host = session.newUser();
        String hostSid = host.get("sid").getAsString();
        final int room = session.post(hostSid, "/api/rooms/create", "name", "open mic").get("id").getAsInt();
        session.post(hostSid, "/api/rooms/entrance", "id", "" + room);
        final JsonObject me = session.newUser();
        session.signIn(me);
        home = new HomeScreen();
        final FloatWidget card = (FloatWidget) home.home.findViewById(R.id.float_view);
        // Before any room is entered, the card is hidden.
        assertEquals(View.GONE, card.getVisibility());

        // A room entered from home, left with back.
        UserForm form = new UserForm();
        form.room_id = room;
        ControllerHub2.getEventDispatcher().gotoChatRoom(home.home, form);
        ChatRoomActivity screen = Robolectric.buildActivity(ChatRoomActivity.class, nextRoomScreen()).setup().get();
        final GridView seats = (GridView) screen.findViewById(com.app.chatroomwidget.R.id.mgridview);
        // The seat grid filling shows the room screen has loaded before back is pressed.
        ServerSession.idleUntil(() -> seats.getAdapter() != null && seats.getAdapter().getCount() > 0);
        screen.onBackPressed();
        // Marks home as the top task again, as it would be after back closes the room screen. The
        // card is checked only after this.
        HomeScreen.onTop(home.home);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("open mic", ((TextView) card.findViewById(R.id.user_name)).getText().toString());

        // A tap on the card's avatar goes back into the room.
        View avatar = card.findViewById(R.id.icon_room_avatar);
        int[] at = new int[2];
        int[] cardAt = new int[2];
        avatar.getLocationInWindow(at);
        card.getLocationInWindow(cardAt);
        // dispatchTouchEvent on the card takes coordinates relative to the card. The avatar's
        // centre is its window position minus the card's, plus half its size. For example, an
        // avatar at 40, a card at 10 and a width of 60 give x = 40 - 10 + 30 = 60.
        float x = at[0] - cardAt[0] + avatar.getWidth() / 2f;
        float y = at[1] - cardAt[1] + avatar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down event and an up event 50 ms later at the same point make a tap.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The room screen receives the room in the UserForm extra named param.
        assertEquals(room, ((UserForm) nextRoomScreen().getSerializableExtra("param")).room_id);

        // Its close icon leaves the room.
        final String mySid = me.get("sid").getAsString();
        // me must be in the room before the close icon is tapped, so the later absence shows the
        // tap made me leave.
        assertTrue(inRoom(mySid, room, me.get("id").getAsInt()));
        card.findViewById(R.id.img_close_float).performClick();
        // The server changes only after the click has been handled, so the check is repeated until
        // me is gone.
        ServerSession.idleUntil(() -> !inRoom(mySid, room, me.get("id").getAsInt()));
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(inRoom(mySid, room, me.get("id").getAsInt()));
    }
}
