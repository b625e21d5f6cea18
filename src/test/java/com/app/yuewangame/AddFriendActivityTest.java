/*
 * Runs the add-friend screen against ServerSession. open signs in the sender, then starts
 * AddFriendActivity with a UserForm naming the other user under "param", as the profile does. A
 * test types a note into the personality field and clicks the add button. The server's new-friend
 * list for the other user must then hold exactly one request from the sender, carrying the note.
 * When the note has an emoji, a toast shows, the screen stays open and the server receives
 * nothing.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.google.gson.JsonArray;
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
import static org.robolectric.Shadows.shadowOf;

/**
 * A friend request sent from the add-friend screen (opened from a profile) reaches the other user with its note; a
 * note with an emoji is refused before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {
    /**
     * New for each test and stopped in tearDown.
     */
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Opened as the profile's "add friend" button opens it, with the profile's user. */
    private AddFriendActivity open(JsonObject me, JsonObject other) {
        // The sign-in happens before the activity is built, so the screen starts as this user.
        session.signIn(me);
        UserForm form = new UserForm();
        form.user_id = other.get("id").getAsInt();
        Bundle extras = new Bundle();
        extras.putSerializable("param", form);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFriendActivity.class).putExtras(extras);
        // setup() runs create, start and resume, so the views exist when the activity is returned.
        return Robolectric.buildActivity(AddFriendActivity.class, intent).setup().get();
    }

    @Test
    public void friendRequestWithItsNoteReachesTheOtherUser() throws Exception {
        JsonObject me = session.newUser();
        JsonObject other = session.newUser();
        final AddFriendActivity activity = open(me, other);

        ((EditText) activity.findViewById(R.id.ext_user_personality)).setText("we met at the lake");
        activity.findViewById(R.id.btn_friend_add).performClick();
        // The screen finishes only after the request completes, so waiting on isFinishing orders
        // the server check after it.
        ServerSession.idleUntil(activity::isFinishing);
        // "new=1" lists requests still waiting, read with the receiver's own sid.
        JsonArray requests = session.get(other.get("sid").getAsString(), "/api/friends?new=1").getAsJsonArray("users");
        assertEquals(1, requests.size());
        assertEquals(me.get("id").getAsInt(), requests.get(0).getAsJsonObject().get("id").getAsInt());
        // The server stores the note as self_introduce.
        assertEquals("we met at the lake", requests.get(0).getAsJsonObject().get("self_introduce").getAsString());
    }

    @Test
    public void noteWithAnEmojiIsRefused() throws Exception {
        JsonObject other = session.newUser();
        AddFriendActivity activity = open(session.newUser(), other);

        ((EditText) activity.findViewById(R.id.ext_user_personality)).setText("hello \uD83D\uDE00");
        activity.findViewById(R.id.btn_friend_add).performClick();
        // One idle of the main looper is enough, because the refusal happens on the click before
        // any request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能含有非法字符或表情", ShownToast.text());
        assertFalse(activity.isFinishing());
        // The other user has no pending requests, so nothing reached the server.
        assertEquals(0, session.get(other.get("sid").getAsString(), "/api/friends?new=1").getAsJsonArray("users").size());
    }
}
