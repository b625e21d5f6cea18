/*
 * Drives the account security screens against a test server session. Each test signs a store user
 * in and walks the bind-phone or change-password form, reading the SMS code straight from the
 * server. It then checks the store's user record or a fresh login. The server starts before each
 * test and stops after it, and phone numbers come from the clock so repeated runs do not collide
 * on a number already bound.
 */
package com.app.yuewangame.account;

import android.content.Intent;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.controller.api.ApiController;
import com.app.model.RuntimeData;
import com.app.model.protocol.UserDetailP;
import com.app.yuewangame.AccountSecurityActivity;
import com.app.yuewangame.ForgetPasswordActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Account security (settings): bind a phone to an account that has none (a code binds only the number it was sent to), and change the password of a bound one. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /**
     * Created before each test and stopped after it; its server field exposes the store and the
     * codes the tests read directly.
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

    /** Signs in this account, which has no phone, and opens the bind form from account security's prompt. */
    private AccountSecurityActivity openBindPhone(server.Store.User user) throws Exception {
        // The store issues a session id without going through the sign-in screen. Putting it in
        // RuntimeData and the fetched detail in ApiController makes the activity see a signed-in
        // account with no phone.
        String sid = session.server.store.login(user);
        RuntimeData.getInstance().setSid(sid);
        ApiController.getInstance().setUserDetail(new Gson().fromJson(session.get(sid, "/api/users/detail"), UserDetailP.class));
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        activity.findViewById(R.id.layout_setting_bind_phone).performClick();
        // Confirms the prompt; idling the main looper then runs the posted work, so the bind
        // fields exist before the caller types into them.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure_event).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void phoneIsBoundWithAnSmsCodeAndThenSignsIn() throws Exception {
        server.Store.User user = session.server.store.newUser("", "");
        AccountSecurityActivity activity = openBindPhone(user);

        // Appends the clock's last eight digits: 1234567890123 gives 67890123 and the number
        // 13567890123, while a small remainder gives a shorter number.
        final String mobile = "135" + (System.nanoTime() % 100000000L);
        ((EditText) activity.findViewById(R.id.edt_bind_phone)).setText(mobile);
        activity.findViewById(R.id.txt_get_code).performClick();
        // The server holds a code for the number only once the app's request has reached it, so
        // the test waits before reading it back.
        ServerSession.idleUntil(() -> session.server.verifyCode(mobile) != null);
        ((EditText) activity.findViewById(R.id.edt_bind_code)).setText(session.server.verifyCode(mobile));
        ((EditText) activity.findViewById(R.id.edt_bind_password)).setText("bound123");
        activity.findViewById(R.id.btn_bind_submit).performClick();
        // user is the store's own record, so the bind shows up in it directly.
        ServerSession.idleUntil(() -> !user.mobile.isEmpty());

        assertEquals(mobile, user.mobile);
        // The bind must also reach the app's cached detail, not only the server.
        ServerSession.idleUntil(() -> mobile.equals(ApiController.getInstance().getUserDetail().getMobile()));
        // Signing in with the new number and the password set while binding must return a session
        // id.
        assertNotNull(session.post(null, "/api/users/login", "mobile", mobile, "password", "bound123").get("sid"));
    }

    /** A code binds only the number it was sent to: with another number, or none, nothing is bound; each submit sends the number then typed. */
    @Test
    public void aCodeSentToOneNumberBindsNoOther() throws Exception {
        server.Store.User user = session.server.store.newUser("", "");
        AccountSecurityActivity activity = openBindPhone(user);
        EditText phone = (EditText) activity.findViewById(R.id.edt_bind_phone);
        final String mobile = "136" + (System.nanoTime() % 100000000L);
        phone.setText(mobile);
        activity.findViewById(R.id.txt_get_code).performClick();
        ServerSession.idleUntil(() -> session.server.verifyCode(mobile) != null);
        ((EditText) activity.findViewById(R.id.edt_bind_code)).setText(session.server.verifyCode(mobile));
        // One pass with a different number and one with an empty field; each submit must bring a
        // new toast and leave the stored mobile empty.
        for (String other : new String[]{"137" + (System.nanoTime() % 100000000L), ""}) {
            phone.setText(other);
            // Counting toasts first lets the wait see this submit's toast rather than an earlier
            // one.
            final int toasts = ShadowToast.shownToastCount();
            activity.findViewById(R.id.btn_bind_submit).performClick();
            ServerSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("", user.mobile);
        }
        // back to the number it was sent to, the next submit binds it
        phone.setText(mobile);
        // The code entered before the two rejected submits is still accepted here.
        activity.findViewById(R.id.btn_bind_submit).performClick();
        ServerSession.idleUntil(() -> mobile.equals(ApiController.getInstance().getUserDetail().getMobile()));
        assertEquals(mobile, user.mobile);
    }

    @Test
    public void boundAccountChangesItsPasswordWithAnSmsCode() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        // need fetches the store's record by the new user's id; the final assertion reads its
        // password.
        final server.Store.User user = session.server.store.need(me.get("id").getAsInt());

        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.layout_setting_new_pwd).performClick();
        Intent open = shadowOf(security).getNextStartedActivity();
        // Building the screen from the started intent gives it the same extras the app passed.
        final ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class, open).setup().get();
        ((EditText) activity.findViewById(R.id.edt_forget_phone)).setText(user.mobile);
        activity.findViewById(R.id.btn_forget_getcode).performClick();
        ServerSession.idleUntil(() -> session.server.verifyCode(user.mobile) != null);
        ((EditText) activity.findViewById(R.id.edt_forget_code)).setText(session.server.verifyCode(user.mobile));
        ((EditText) activity.findViewById(R.id.edt_forget_password)).setText("changed77");
        activity.findViewById(R.id.btn_forget_login).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());

        // The assertion compares the stored password with the typed text directly.
        assertEquals("changed77", user.password);
    }
}
