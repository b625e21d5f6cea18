/*
 * Signs a user in on this device and asks the server for a QR login code as a device with no
 * session. The test then goes from settings to the scan screen, feeds it the decoded code and
 * presses confirm. The token from the new code is the only link between the two sides. It is used
 * to read the login status, which must be confirmed and must carry a sid belonging to the same
 * user id.
 */
package com.app.yuewangame.account;

import android.app.Dialog;
import android.content.Intent;

import com.app.chatRoom.ServerSession;
import com.app.model.RuntimeData;
import com.app.yuewangame.SettingActivity;
import com.app.yuewangame.YWQrCodeActivity;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan the QR code another device shows (from settings) and confirm: that device is signed in as me. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {
    /**
     * Created per test and stopped in tearDown.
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

    @Test
    public void confirmedScanSignsTheOtherDeviceIn() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        // A null sid makes the request as a device with no session, the one that is to be signed
        // in.
        JsonObject code = session.get(null, "/api/qrcode_logins/new");
        String token = code.get("token").getAsString();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_scan_code).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(YWQrCodeActivity.class.getName(), open.getComponent().getClassName());
        // Built with the intent settings started, so the scan screen gets the same extras it would
        // in the app.
        final YWQrCodeActivity scan = Robolectric.buildActivity(YWQrCodeActivity.class, open).setup().get();
        // what the camera decoded
        scan.onScanResult(RuntimeData.getInstance().getURL(code.get("qrcode").getAsString()));
        // The wait ends only when the latest dialog is showing and holds the confirm button.
        ServerSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(com.app.baseProduct.R.id.btn_sure_event) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.app.baseProduct.R.id.btn_sure_event).performClick();
        // The scan screen finishes after confirming, so the test waits for that before it reads
        // the status.
        ServerSession.idleUntil(() -> scan.isFinishing());

        JsonObject status = session.get(null, "/api/qrcode_logins/status?token=" + token);
        assertTrue(status.get("confirmed").getAsBoolean());
        // The status's sid fetches a profile; matching ids show the other device is signed in as
        // this user.
        assertEquals(me.get("id").getAsInt(), session.get(status.get("sid").getAsString(), "/api/users/detail").get("id").getAsInt());
    }
}
