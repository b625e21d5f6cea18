/*
 * Checks that a room host can open the room managers from the "more" grid and remove a manager
 * from the row's swipe menu. It builds on VoiceRoomCase, which provides session, room(), sid(),
 * enter() and the room field used here. The host adds a manager through the API and then enters
 * the room. The test checks that the chat list keeps its height when the grid opens and that the
 * managers item starts RoomManagerActivity. It then builds that activity from the recorded intent
 * and removes the manager.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoomManagerActivityTest extends VoiceRoomCase {

    @Test
    public void hostOpensTheManagersFromTheMoreGridAndRemovesOneFromTheSwipeMenu() throws Exception {
        JsonObject host = session.newUser();
        JsonObject manager = session.newUser();
        int roomId = room(host);
        // The manager is added with a duration of "0" before the host signs in and enters.
        session.post(sid(host), "/api/rooms/add_manager", "id", "" + roomId, "user_id", manager.get("id").getAsString(), "duration", "0");
        session.signIn(host);
        enter(roomId);

        // the chat lines have room on screen, and the "more" grid opens above the bottom bar with its items laid out
        final ListView messages = (ListView) room.findViewById(R.id.listview_danmu);
        final GridView menu = (GridView) room.findViewById(R.id.grid_action_menu);
        // The grid's items load asynchronously, so the test waits for them before checking layout.
        ServerSession.idleUntil(() -> menu.getAdapter().getCount() > 0);
        // The chat list must be shown and at least 100 px high; the message reports the height it
        // found.
        assertTrue("chat lines " + messages.getHeight() + " px high", messages.isShown() && messages.getHeight() >= 100);
        room.findViewById(R.id.icon_more).performClick();
        // Waits until the grid is shown and has a child view for every adapter item, so each title
        // can be read.
        ServerSession.idleUntil(() -> menu.isShown() && menu.getChildCount() == menu.getAdapter().getCount());
        assertTrue("chat lines " + messages.getHeight() + " px high", messages.isShown() && messages.getHeight() >= 100);
        View managers = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            // The item is chosen by its title; if none matches, managers stays null and the next
            // line throws.
            if ("管理员".equals(((TextView) item.findViewById(R.id.tv_menu_title)).getText().toString())) {
                managers = item;
            }
        }
        // A positive height shows the item was really laid out, not just created.
        assertTrue(managers.getHeight() > 0);
        managers.performClick();
        // Robolectric records the started activity without launching it, so it is built from this
        // intent below.
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomManagerActivity.class.getName(), started.getComponent().getClassName());

        RoomManagerActivity activity = Robolectric.buildActivity(RoomManagerActivity.class, started).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview_room_manger);
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        // The activity's managers list holds the one user added through the API.
        assertEquals(manager.get("id").getAsInt(), activity.managers.get(0).getUser_id());

        // The row's left-swipe menu holds one item, "移除".
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        // Child 1 of the row holds the swipe menu, and its first child is the remove item.
        View remove = ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        remove.performClick();
        final View empty = activity.findViewById(R.id.ll_room_manager);
        // Both the list has emptied and the empty view is showing.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 0 && empty.getVisibility() == View.VISIBLE);
        // The server's manager list for the room is empty too.
        assertEquals(0, session.get(sid(host), "/api/rooms/managers?id=" + roomId).getAsJsonArray("managers").size());
    }
}
