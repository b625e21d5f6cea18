package com.app.yuewangame;

import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MakeMoneyActivityTest {
    private ServerSession session;
    private ActivityController<MakeMoneyActivity> screen;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        session.stop();
    }

    /** A user who signed in today and registered with a phone sees both tasks done; the box is not offered again. */
    @Test
    public void signedInTodayTheTasksShowDoneAndTheBoxStaysShut() throws Exception {
        JsonObject me = session.newUser();
        session.post(me.get("sid").getAsString(), "/api/users/sign_in_v2");
        session.signIn(me);
        screen = Robolectric.buildActivity(MakeMoneyActivity.class).setup();
        MakeMoneyActivity activity = screen.get();
        final TextView signIn = (TextView) activity.findViewById(com.app.hx.R.id.btn_sign_in);
        ServerSession.idleUntil(() -> "已签到".equals(signIn.getText().toString()));
        assertEquals("已绑定", ((TextView) activity.findViewById(R.id.txt_bind_phone)).getText().toString());
        assertEquals("signed in today", ((TextView) activity.findViewById(R.id.txt_everyday_message)).getText().toString());

        signIn.performClick();
        assertEquals("今天你已经签到过了", ShownToast.text());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
