/*
 * Robolectric tests of the top-right button on home's room tab, each with a fresh ServerSession.
 * In one test a new user makes a room through the dialog the button opens. The test checks the
 * room's name, owner and first tag on the server, then that the button's label changes and that
 * the button next starts that same room. In the other test, a user who already owns a room signs
 * in with the server's current profile, and the button starts that room directly. tearDown
 * restores the room tags saved in setUp, resets the dialog helper's number-input flag and (by
 * reflection) its private selectedRoomId, and closes home before stopping the session.
 */
package com.app.yuewangame.rooms;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.protocol.RoomsTypeP;
import com.app.widget.DialogManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The room tab's title button: "create room" asks for a name and a tag, makes the room and enters it; then it reads "my room". */
@RunWith(RobolectricTestRunner.class)
public class MyRoomTest {
    private ServerSession session;
    private HomeScreen home;
    /**
     * The room tags cached in FRuntimeData before the test, put back in tearDown because the home
     * screen loads new ones.
     */
    private RoomsTypeP tagsBefore;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        tagsBefore = FRuntimeData.getInstance().getRoomsTypeP();
    }

    @After
    public void tearDown() throws Exception {
        // try/finally makes sure the singletons are reset and the session stops even if home.close
        // throws.
        try {
            if (home != null) {
                home.close();
            }
        } finally {
            FRuntimeData.getInstance().setRoomsTypeP(tagsBefore);
            // What the create dialog left in the dialog helper.
            DialogManager.getInstance().setNumberInput(false);
            Field selected = DialogManager.class.getDeclaredField("selectedRoomId");
            selected.setAccessible(true);
            selected.setInt(DialogManager.getInstance(), 0);
            session.stop();
        }
    }

    @Test
    public void createRoomMakesTheNamedTaggedRoomAndEntersIt() throws Exception {
        JsonObject me = session.newUser();
        String sid = me.get("sid").getAsString();
        session.signIn(me);
        // The room tabs the start screen cached from the boot config.
        home = HomeScreen.afterBoot(session, sid);

        View roomTab = home.home.getSupportFragmentManager().findFragmentByTag("RoomListFragment").getView();
        final Button title = (Button) roomTab.findViewById(com.app.hx.R.id.btn_top_right);
        // This is the label shown before the user owns a room. It is checked again after creation
        // below.
        assertEquals("创建房间", title.getText().toString());
        // The room tags come with the home screen.
        ServerSession.idleUntil(() -> FRuntimeData.getInstance().getRoomsTypeP() != null);
        title.performClick();
        Dialog dialog = DialogManager.getInstance().getDialog();
        ((EditText) dialog.findViewById(R.id.edit_room_name)).setText("Lullabies");
        ViewGroup tags = (ViewGroup) dialog.findViewById(R.id.flow_layout_room);
        // The second tag is chosen. Its id is compared below with index 1 of the cached tags,
        // which relies on the dialog listing them in that order.
        tags.getChildAt(1).performClick();
        dialog.findViewById(R.id.btn_sure).performClick();

        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        // The new room's id comes from the UserForm the room screen was started with and is then
        // looked up on the server.
        int room = ((UserForm) started[0].getSerializableExtra("param")).room_id;
        JsonObject detail = session.get(sid, "/api/rooms/detail?id=" + room);
        assertEquals("Lullabies", detail.get("name").getAsString());
        assertEquals(me.get("id").getAsInt(), detail.get("user_id").getAsInt());
        JsonArray tagIds = detail.getAsJsonArray("room_tag_ids");
        assertEquals(FRuntimeData.getInstance().getRoomsTypeP().getRoom_tags().get(1).getId(), tagIds.get(0).getAsInt());
        // The label changed to the owned-room label without reopening home.
        assertEquals("我的房间", title.getText().toString());

        // Now the button enters that room.
        title.performClick();
        // started[0] is reused. The earlier Intent was already taken from the queue, so this wait
        // sees only the new start.
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(room, ((UserForm) started[0].getSerializableExtra("param")).room_id);
    }

    /** A user who made a room before (and is not in it now) signs in: the button reads "my room" and enters that room. */
    @Test
    public void myRoomFromBeforeIsEnteredFromTheButton() throws Exception {
        JsonObject me = session.newUser();
        String sid = me.get("sid").getAsString();
        // The room is made through the server before sign-in, so only the profile fetched next
        // carries it to the app.
        int room = session.post(sid, "/api/rooms/create", "name", "Lullabies").get("id").getAsInt();
        // Signed in with the profile the server gives now.
        session.signIn(session.get(sid, "/api/users/detail"));
        home = HomeScreen.afterBoot(session, sid);

        View roomTab = home.home.getSupportFragmentManager().findFragmentByTag("RoomListFragment").getView();
        Button title = (Button) roomTab.findViewById(com.app.hx.R.id.btn_top_right);
        assertEquals("我的房间", title.getText().toString());
        title.performClick();
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(room, ((UserForm) started[0].getSerializableExtra("param")).room_id);
    }
}
