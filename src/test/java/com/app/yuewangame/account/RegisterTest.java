/*
 * Starts signed out and walks from the splash screen to the sign-in chooser it opens, then to the
 * phone registration screen, reading the SMS code straight from the test server. Afterwards the
 * test checks which screen opens next. It also checks that the phone and password sign in through
 * the login API, and which toasts were shown. tearDown logs out of signalling before stopping the
 * server, because the registration left that login open.
 */
package com.app.yuewangame.account;

import android.Manifest;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.RuntimeData;
import com.app.yuewangame.MobileVerityActivity;
import com.app.yuewangame.SelectTagActivity;
import com.app.yuewangame.SplashActivity;
import com.app.yuewangame.ThirdAuthActivity;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register from the app's first screen: phone, SMS code and password make an account that can sign in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // An empty sid means the app starts without a signed-in user.
        RuntimeData.getInstance().setSid("");
    }

    @After
    public void tearDown() throws Exception {
        try {
            // the registration signed in to signalling
            AgoraHelper.getInstance().logout();
            // Waiting until isLoggedIn is false lets the logout take effect before the next test.
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            // In finally, so the server stops even if the logout or the wait fails.
            session.stop();
        }
    }

    @Test
    public void phoneCodeAndPasswordRegisterAnAccountAndOpenTagChoice() throws Exception {
        // A time-based number keeps repeated runs from reusing a phone: a nanoTime ending in
        // 56789012 gives 13756789012, and a remainder with fewer digits gives a shorter number.
        String mobile = "137" + (System.nanoTime() % 100000000L);
        MobileVerityActivity activity = register(session, mobile);

        // Registration ends by opening the tag choice screen.
        assertEquals(SelectTagActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Logging in straight through the API shows the account exists with password secret9,
        // apart from any state the app keeps.
        assertNotNull(session.post(null, "/api/users/login", "mobile", mobile, "password", "secret9").get("sid"));
        // the code sent and the account made are told as such, never as a failed request
        ServerSession.idleUntil(() -> !"注册成功".equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.txt_toast_message)).getText().toString()));
        // The wait ends once the latest custom toast reads something other than the
        // registration-success text; after that, the whole toast history is checked for the
        // code-sent message and for no request-failure message.
        assertTrue(ShadowToast.showedCustomToast("verification code sent", R.id.txt_toast_message));
        assertFalse(ShadowToast.showedCustomToast(activity.getString(R.string.error_request_fail), R.id.txt_toast_message));
    }

    /** A new user opens the app and registers this phone (code by SMS, password secret9); returns the closed registration screen. */
    static MobileVerityActivity register(ServerSession session, final String mobile) throws Exception {
        // Both permissions are granted before the splash screen is built, so it starts with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array lets the lambda store the intent it finds, since a lambda can
        // capture only effectively final locals.
        final Intent[] signIn = new Intent[1];
        // The splash screen's next screen is not there right after setup, so the started-activity
        // queue is polled until an intent appears.
        ServerSession.idleUntil(() -> (signIn[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // Built from that intent; its class is not checked, and the test relies on it being the
        // sign-in chooser.
        ThirdAuthActivity start = Robolectric.buildActivity(ThirdAuthActivity.class, signIn[0]).setup().get();
        start.findViewById(R.id.btn_register).performClick();
        Intent open = shadowOf(start).getNextStartedActivity();
        assertEquals(MobileVerityActivity.class.getName(), open.getComponent().getClassName());

        final MobileVerityActivity activity = Robolectric.buildActivity(MobileVerityActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.edt_register_phone)).setText(mobile);
        activity.findViewById(R.id.btn_register_getcode).performClick();
        // The code is read from the test server once the get-code request has made one for this
        // phone.
        ServerSession.idleUntil(() -> session.server.verifyCode(mobile) != null);

        ((EditText) activity.findViewById(R.id.edt_register_code)).setText(session.server.verifyCode(mobile));
        ((EditText) activity.findViewById(R.id.edt_register_password)).setText("secret9");
        ((CheckBox) activity.findViewById(R.id.cbx_treaty)).setChecked(true);
        // The agreement box is ticked before next; the screen finishing marks the registration as
        // done.
        activity.findViewById(R.id.btn_register_next).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());
        return activity;
    }
}
