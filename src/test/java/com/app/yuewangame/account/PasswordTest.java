/*
 * Exercises the forgot-password flow end to end: a store user with a known number, the sign-in
 * screen's link, an SMS code read straight from the server, and a new password. Success means the
 * app opens home and the server accepts a login with the new password.
 */
package com.app.yuewangame.account;

import android.content.Intent;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.model.RuntimeData;
import com.app.yuewangame.ForgetPasswordActivity;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.LoginRegistActivity;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A forgotten password: the sign-in screen's "forgot password" sets a new one with an SMS code and signs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // Clearing the session id starts the app signed out, as a user who forgot the password
        // would be.
        RuntimeData.getInstance().setSid("");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void forgottenPasswordIsReplacedWithAnSmsCodeAndSignsIn() throws Exception {
        final String mobile = "136" + (System.nanoTime() % 100000000L);
        session.server.store.newUser(mobile, "forgotten1");
        LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
        login.findViewById(R.id.txt_forget_password).performClick();
        // The link's started intent builds the next screen, so it carries whatever extras the app
        // set.
        Intent open = shadowOf(login).getNextStartedActivity();

        final ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.edt_forget_phone)).setText(mobile);
        activity.findViewById(R.id.btn_forget_getcode).performClick();
        // A code exists for the number only once the app's request has reached the server.
        ServerSession.idleUntil(() -> session.server.verifyCode(mobile) != null);
        ((EditText) activity.findViewById(R.id.edt_forget_code)).setText(session.server.verifyCode(mobile));
        ((EditText) activity.findViewById(R.id.edt_forget_password)).setText("remembered2");
        activity.findViewById(R.id.btn_forget_login).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging in with the new password and no session must return a session id.
        assertNotNull(session.post(null, "/api/users/login", "mobile", mobile, "password", "remembered2").get("sid"));
    }
}
