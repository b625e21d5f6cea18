/*
 * Tests phone-and-password login through the sign-in screen. account() stores a user straight into
 * the server's store, so no sign-up screens are needed. login() builds the sign-in screen and
 * clicks its login button, then builds the login screen from the intent that click started, types
 * the credentials and submits them. Success means the screen finishes into HomeActivity and the
 * stored sid resolves to the same phone on the server; failure means a toast and a sid that stays
 * empty. The last test logs in twice so the login screen remembers both phones, then uses its
 * popup to pick one and delete the other.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.RuntimeData;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone and password login from the sign-in screen's login button, and the phones used before in its popup. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // The sid is cleared so each test starts signed out; the wrong-password test relies on it
        // still being empty afterwards.
        RuntimeData.getInstance().setSid("");
    }

    @After
    public void tearDown() throws Exception {
        // a login signs in to Agora's signalling
        AgoraHelper.getInstance().logout();
        // Logout completes asynchronously, so the wait ensures the next test does not start with a
        // live session.
        ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        session.stop();
    }

    /** An account past sign-up (its tags chosen). */
    private String account() {
        // The prefix "137" plus the last eight digits of nanoTime: a nanoTime of 1234567891234
        // gives 67891234 and so "13767891234"; a remainder below 10000000 yields a shorter number.
        String mobile = "137" + (System.nanoTime() % 100000000L);
        // The account is created directly with password "secret1", the value the success tests
        // then type.
        session.server.store.newUser(mobile, "secret1");
        return mobile;
    }

    /** The sign-in screen's login button opens the login screen; the phone and password are typed and sent. */
    private LoginRegistActivity login(String mobile, String password) {
        ThirdAuthActivity signIn = Robolectric.buildActivity(ThirdAuthActivity.class).setup().get();
        signIn.findViewById(R.id.btn_login).performClick();
        // The login screen is built from the intent the sign-in screen started, so it receives
        // whatever extras that click attached.
        LoginRegistActivity screen = Robolectric.buildActivity(LoginRegistActivity.class, shadowOf(signIn).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((EditText) screen.findViewById(R.id.edt_login_password)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
        return screen;
    }

    @Test
    public void rightPasswordSignsInAndOpensHome() throws Exception {
        String mobile = account();
        final LoginRegistActivity screen = login(mobile, "secret1");
        // Finishing is the sign that the login succeeded; only then is the next started activity
        // read from this screen.
        ServerSession.idleUntil(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        String sid = RuntimeData.getInstance().getSid();
        // Reading the user detail with the stored sid proves that the sid belongs to this phone's
        // account.
        assertEquals(mobile, session.get(sid, "/api/users/detail").get("mobile").getAsString());
    }

    @Test
    public void wrongPasswordShowsTheReasonAndSignsNobodyIn() throws Exception {
        final LoginRegistActivity screen = login(account(), "wrong1");
        ServerSession.idleUntil(() -> ShownToast.text() != null);
        assertEquals("wrong phone or password", ShownToast.text());
        // A failed login keeps the screen open and leaves the cleared sid empty.
        assertFalse(screen.isFinishing());
        assertEquals("", RuntimeData.getInstance().getSid());
    }

    @Test
    public void aPhoneUsedBeforeIsPickedFromThePopupAndAnotherDeleted() throws Exception {
        String first = account();
        String second = account();
        final LoginRegistActivity one = login(first, "secret1");
        ServerSession.idleUntil(one::isFinishing);
        final LoginRegistActivity two = login(second, "secret1");
        ServerSession.idleUntil(two::isFinishing);

        // Built with no intent, the login screen prefills the last phone used, which is the second
        // login's phone.
        LoginRegistActivity screen = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
        EditText phone = (EditText) screen.findViewById(R.id.edt_login_phone);
        assertEquals(second, phone.getText().toString());
        screen.findViewById(R.id.iv_more_phone).performClick();
        // The phone list is reached through the latest popup window the application has shown.
        ListView phones = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop_phone);
        View row = row(phones, first);
        row.findViewById(R.id.tv_phone).performClick();
        assertEquals(first, phone.getText().toString());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        screen.findViewById(R.id.iv_more_phone).performClick();
        // The list found at the first opening is queried again, which assumes the popup shows the
        // same content view each time; the delete button's id comes from com.app.hx's resources.
        row(phones, second).findViewById(com.app.hx.R.id.btn_del).performClick();
        // The main looper is run so any pending updates land before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(row(phones, second));
        assertTrue(row(phones, first) != null);
    }

    /** The popup's row showing this phone, or null. */
    private static View row(ListView phones, String mobile) {
        for (int i = 0; i < phones.getAdapter().getCount(); i++) {
            View row = phones.getAdapter().getView(i, null, phones);
            if (mobile.equals(((TextView) row.findViewById(R.id.tv_phone)).getText().toString())) {
                return row;
            }
        }
        return null;
    }
}
