/*
 * Tests adding a room manager from the host's side. setUp creates a host and a helper, creates a
 * room as the host and then signs the host in. openAddManager opens the room's manager list with
 * the room id in a UserForm and follows its add button to the add-manager screen. One test finds
 * the helper by the uid the app shows and grants one day. The other types the nickname into the id
 * field and checks that both the lookup and the submit are refused and the manager list stays
 * empty.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddRoomManagerActivityTest {
    private ServerSession session;
    /**
     * The user to be made manager; his uid, nickname and id are read from the JSON the server
     * returned for him.
     */
    private JsonObject helper;
    private String hostSid;
    private int roomId;

    /** A host signed in with his room, and another user to make manager. */
    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        JsonObject host = session.newUser();
        helper = session.newUser();
        hostSid = host.get("sid").getAsString();
        // The room is created through the API with the host's sid before signIn, so the screens
        // open on a room that already exists.
        roomId = session.post(hostSid, "/api/rooms/create", "name", "managed").get("id").getAsInt();
        session.signIn(host);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The room's manager list, and the add-manager screen its add button opens. */
    private AddRoomManagerActivity openAddManager() {
        UserForm form = new UserForm();
        form.room_id = roomId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomManagerActivity.class);
        // The manager list takes its room from the 'param' extra, so form.room_id decides whose
        // managers are listed and where the add button leads.
        intent.putExtra("param", form);
        RoomManagerActivity managers = Robolectric.buildActivity(RoomManagerActivity.class, intent).setup().get();

        managers.findViewById(R.id.btn_add_manager).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddRoomManagerActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AddRoomManagerActivity.class, started).setup().get();
    }

    @Test
    public void theHostFindsAUserByHisShownIdAndMakesHimManagerForADay() throws Exception {
        final AddRoomManagerActivity add = openAddManager();
        // the host types the ID the app shows for the user
        ((EditText) add.findViewById(R.id.edit_input_id)).setText(helper.get("uid").getAsString());
        add.findViewById(R.id.txt_sure_input).performClick();
        final TextView found = (TextView) add.findViewById(R.id.txt_room_name);
        // The lookup answers asynchronously. The helper's nickname appearing in txt_room_name
        // shows the server resolved the typed uid to the right user.
        ServerSession.idleUntil(() -> helper.get("nickname").getAsString().equals(found.getText().toString()));
        add.findViewById(R.id.txt_manager_time).performClick();
        // The duration label opens a popup window, and tapping its one-day item sets the label
        // asserted next.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_one_days).performClick();
        assertEquals("1天", ((TextView) add.findViewById(R.id.txt_manager_time)).getText().toString());
        add.findViewById(R.id.btn_sure_manager).performClick();

        ServerSession.idleUntil(() -> add.isFinishing());
        JsonObject manager = session.get(hostSid, "/api/rooms/managers?id=" + roomId).getAsJsonArray("managers").get(0).getAsJsonObject();
        assertEquals(helper.get("id").getAsInt(), manager.get("user_id").getAsInt());
        // The deadline is in epoch seconds, so the current milliseconds are divided by 1000. A
        // one-day grant checked ten seconds later leaves 86390 s, inside the range from 23 h
        // (82800 s) to 24 h (86400 s).
        long left = manager.get("deadline").getAsLong() - System.currentTimeMillis() / 1000;
        assertTrue("manager for " + left + " s", left > 23 * 3600 && left <= 24 * 3600);
    }

    @Test
    public void aNicknameTypedForTheIdIsRefusedAndNobodyIsMadeManager() throws Exception {
        AddRoomManagerActivity add = openAddManager();
        // the host types the user's nickname where the ID belongs
        ((EditText) add.findViewById(R.id.edit_input_id)).setText(helper.get("nickname").getAsString());
        add.findViewById(R.id.txt_sure_input).performClick();
        assertEquals("输入的id非法!", toastText());
        // Clearing the toasts makes the second assertion prove that the submit button raised its
        // own refusal, not the one left over from the lookup.
        ShadowToast.reset();
        add.findViewById(R.id.txt_manager_time).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_one_days).performClick();
        add.findViewById(R.id.btn_sure_manager).performClick();
        assertEquals("输入的id非法!", toastText());

        assertFalse(add.isFinishing());
        assertEquals(0, session.get(hostSid, "/api/rooms/managers?id=" + roomId).getAsJsonArray("managers").size());
    }

    /**
     * Returns null when no toast was shown, so an assertion reports a mismatch instead of throwing
     * a NullPointerException.
     */
    private static String toastText() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.kakazhibo.main.R.id.txt_toast_message)).getText().toString();
    }
}
