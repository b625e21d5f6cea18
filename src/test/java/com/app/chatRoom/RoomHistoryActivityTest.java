/*
 * Checks that RoomHistoryActivity lists the rooms the user has entered, and that clearing the
 * history empties both the screen and the server's record. Two hosts each create a room and the
 * user enters both through the API before signing in. The test then confirms the clear from the
 * dialog that the top-right button opens.
 */
package com.app.chatRoom;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoomHistoryActivityTest {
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
    public void visitedRoomsAreListedAndClearingEmptiesTheHistory() throws Exception {
        JsonObject firstHost = session.newUser();
        JsonObject secondHost = session.newUser();
        JsonObject me = session.newUser();
        String mySid = me.get("sid").getAsString();
        int first = session.post(firstHost.get("sid").getAsString(), "/api/rooms/create", "name", "first").get("id").getAsInt();
        int second = session.post(secondHost.get("sid").getAsString(), "/api/rooms/create", "name", "second").get("id").getAsInt();
        // Entering both rooms leaves two visits, which become the two rows expected below.
        session.post(mySid, "/api/rooms/entrance", "id", "" + first);
        session.post(mySid, "/api/rooms/entrance", "id", "" + second);
        session.signIn(me);

        RoomHistoryActivity activity = Robolectric.buildActivity(RoomHistoryActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        ServerSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        // each row tells when the room was visited
        ServerSession.idleUntil(() -> list.findViewById(R.id.txt_create_room_timer) != null);
        // The visit happened moments ago, so the time shows the relative label for just now.
        assertEquals("刚刚", ((TextView) list.findViewById(R.id.txt_create_room_timer)).getText().toString());

        // The top-right button opens a confirm dialog, and btn_sure_event confirms the clear.
        activity.findViewById(R.id.btn_top_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_sure_event).performClick();
        final View empty = activity.findViewById(R.id.ll_empty);
        ServerSession.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        // The server's visited history is empty too, not just the list on screen.
        assertEquals(0, session.get(mySid, "/api/rooms/visited_history").getAsJsonArray("rooms").size());
    }
}
