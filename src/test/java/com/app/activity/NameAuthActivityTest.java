package com.app.activity;

import android.app.Activity;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NameAuthActivityTest {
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
    public void submittedNameAndIdNumberVerifyTheAccount() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);

        final NameAuthActivity activity = Robolectric.buildActivity(NameAuthActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_nameauth_name)).setText("Zhang San");
        ((EditText) activity.findViewById(R.id.edt_nameauth_idno)).setText("11010519491231002X");
        activity.findViewById(R.id.btn_nameauth_submit).performClick();
        ServerSession.idleUntil(() -> activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject auth = session.get(me.get("sid").getAsString(), "/api/id_card_auths");
        assertEquals(1, auth.get("status").getAsInt());
        assertEquals("11010519491231002X", auth.get("id_no").getAsString());
    }
}
