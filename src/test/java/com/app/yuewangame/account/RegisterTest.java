package com.app.yuewangame.account;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.model.RuntimeData;
import com.app.yuewangame.LoginRegistActivity;
import com.app.yuewangame.MobileVerityActivity;
import com.app.yuewangame.SelectTagActivity;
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

/** Register from the sign-in screen: phone, SMS code and password make an account that can sign in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        RuntimeData.getInstance().setSid("");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void phoneCodeAndPasswordRegisterAnAccountAndOpenTagChoice() throws Exception {
        LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
        login.findViewById(R.id.txt_login_phone_register).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(MobileVerityActivity.class.getName(), open.getComponent().getClassName());

        final MobileVerityActivity activity = Robolectric.buildActivity(MobileVerityActivity.class, open).setup().get();
        final String mobile = "137" + (System.nanoTime() % 100000000L);
        ((EditText) activity.findViewById(R.id.edt_register_phone)).setText(mobile);
        activity.findViewById(R.id.btn_register_getcode).performClick();
        ServerSession.idleUntil(() -> session.server.verifyCode(mobile) != null);

        ((EditText) activity.findViewById(R.id.edt_register_code)).setText(session.server.verifyCode(mobile));
        ((EditText) activity.findViewById(R.id.edt_register_password)).setText("secret9");
        ((CheckBox) activity.findViewById(R.id.cbx_treaty)).setChecked(true);
        activity.findViewById(R.id.btn_register_next).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());

        assertEquals(SelectTagActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(session.post(null, "/api/users/login", "mobile", mobile, "password", "secret9").get("sid"));
    }
}
