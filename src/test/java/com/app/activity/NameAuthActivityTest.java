/*
 * Drives the real-name verification screen against a fresh ServerSession for each test. A
 * signed-in user types a name and ID number and submits. The test then checks three things: the
 * refusal comes back as a toast, the screen stays open, and the server still reports the account's
 * verification status as 0.
 */
package com.app.activity;

import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
    public void faceCheckRefusedByTheLicenceLeavesTheAccountUnverified() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);

        final NameAuthActivity activity = Robolectric.buildActivity(NameAuthActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_nameauth_name)).setText("Zhang San");
        ((EditText) activity.findViewById(R.id.edt_nameauth_idno)).setText("11010519491231002X");
        activity.findViewById(R.id.btn_nameauth_submit).performClick();
        // The toast text is read from its custom layout's txt_toast_message view, so toastText
        // works only once a toast exists, and the first clause of the condition guards that.
        ServerSession.idleUntil(() -> ShadowToast.getLatestToast() != null && toastText().startsWith("认证失败"));

        assertTrue(toastText(), toastText().contains("access refused"));
        assertFalse(activity.isFinishing());
        // The verification record is read with the user's own sid. A status of 0 is what the test
        // name calls unverified.
        JsonObject auth = session.get(me.get("sid").getAsString(), "/api/id_card_auths");
        assertEquals(0, auth.get("status").getAsInt());
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString();
    }
}
