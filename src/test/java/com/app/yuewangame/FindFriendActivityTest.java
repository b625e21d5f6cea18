/*
 * Searches for a user on FindFriendActivity against the local server. One test types another
 * user's shown id and expects the profile to open; the other types an id no user has and expects a
 * toast and no new screen. The searched value is the uid field from other_detail, while the
 * profile is opened with the numeric id, so the test checks that the search maps one to the other.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Finding a user by the id shown on their profile opens that user's profile; an id nobody has is told. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendActivityTest {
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
    public void userFoundByIdOpensTheirProfile() throws Exception {
        JsonObject me = session.newUser();
        JsonObject other = session.newUser();
        session.signIn(me);
        // uid is the id a user sees on a profile; it is read here through me's session.
        String shownId = session.get(me.get("sid").getAsString(), "/api/users/other_detail?user_id=" + other.get("id").getAsString())
                .get("uid").getAsString();
        final FindFriendActivity activity = Robolectric.buildActivity(FindFriendActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.input_friend_id)).setText(" " + shownId + " ");
        // The typed id has spaces on both sides, so the search must trim before looking it up.
        activity.findViewById(R.id.friend_find).performClick();
        final Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so the array keeps the one the wait saw.
        ServerSession.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(DetailsActivity.class.getName(), started[0].getComponent().getClassName());
        // The profile gets the numeric id, not the uid that was typed.
        assertEquals(other.get("id").getAsInt(), ((UserForm) started[0].getSerializableExtra("param")).user_id);
    }

    @Test
    public void unknownIdIsToldAndOpensNothing() throws Exception {
        session.signIn(session.newUser());
        final FindFriendActivity activity = Robolectric.buildActivity(FindFriendActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.input_friend_id)).setText("1");
        // The id 1 matches no user's shown id in this server.
        activity.findViewById(R.id.friend_find).performClick();
        ServerSession.idleUntil(() -> ShownToast.text() != null);
        assertEquals("no user with this id", ShownToast.text());
        // Nothing was started, so the toast is the only outcome.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
