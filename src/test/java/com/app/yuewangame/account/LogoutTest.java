/*
 * Signs a new user in, taps log out on the settings screen and checks three effects. The app's
 * stored session id must change and the server's store must no longer hold that session. Sign-in
 * must be among the screens started.
 */
package com.app.yuewangame.account;

import android.content.Intent;

import com.app.chatRoom.ServerSession;
import com.app.model.RuntimeData;
import com.app.yuewangame.SettingActivity;
import com.app.yuewangame.ThirdAuthActivity;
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

/** Log out from the settings screen: the server ends the session and the app returns to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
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
    public void logoutEndsTheSessionAndOpensSignIn() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        // Kept before logout so both checks can compare against the old id.
        final String sid = me.get("sid").getAsString();

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_setting_login_out).performClick();
        ServerSession.idleUntil(() -> !sid.equals(RuntimeData.getInstance().getSid()));
        // sessions is the store's map keyed by session id.
        assertFalse(session.server.store.sessions.containsKey(sid));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other intents, some without a component, may be started before sign-in; the loop drops
        // them until ThirdAuthActivity, or next becomes null when the queue runs out.
        while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(ThirdAuthActivity.class.getName()))) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ThirdAuthActivity.class.getName(), next.getComponent().getClassName());
    }
}
