/*
 * Publishes a newer release on the local server, runs the settings screen's update check, accepts
 * the offered update, and waits for the installer to be opened on the downloaded APK. setUp signs
 * in a fresh user and fakes mounted shared storage with free space before any screen is built.
 * Work the app hands to YWService is run by hand through runService after each click that starts
 * it. updateDialog is polled until the offer shows. The test ends by checking the installer
 * intent, the saved file's bytes and an empty notification bar.
 */
package com.app.yuewangame.account;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.SettingActivity;
import com.app.yuewangame.service.YWService;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A newer release on the server: the settings' update check offers it, and updating downloads its APK and opens the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    /**
     * A fresh server connection for each test, shared by setUp, the test and tearDown.
     */
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        session.signIn(session.newUser());
        // a device with a mounted shared storage that has room
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers block counts for the storage root, so queries of its free space return these
        // non-zero figures rather than nothing.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private static void runService() {
        // Robolectric records started services but does not run them, so this takes the next
        // queued start intent. getNextStartedService consumes it, so each call handles one start
        // request.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create followed by startCommand (flags 0, start id 1) is the least lifecycle that
        // reaches onStartCommand with the queued intent.
        Robolectric.buildService(YWService.class, started).create().startCommand(0, 1);
    }

    private static Dialog updateDialog() {
        // Scans every dialog shown so far, not only the latest, and keeps one still showing that
        // holds the update button. It returns null until then, which idleUntil reads as "keep
        // waiting".
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(com.app.core.R.id.btn_update_tip_update) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // Arbitrary bytes; they only need to match the saved file byte for byte at the end.
        byte[] apk = "a small apk".getBytes("UTF-8");
        // The feature text given here is what the offer dialog must show.
        session.server.release(99, "9.9", "Faster rooms", apk);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Drops activities started while the screen was set up, so the later poll for a started
        // activity can only pick up the installer intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        activity.findViewById(R.id.layout_setting_check_update).performClick();
        // The check runs inside the service, so the started service must be run before any dialog
        // can appear.
        runService();
        final Dialog[] shown = new Dialog[1];
        // The lambda stores the found dialog in a one-slot array because captured locals must be
        // effectively final.
        ServerSession.idleUntil(() -> (shown[0] = updateDialog()) != null);
        Dialog offer = shown[0];
        assertEquals("Faster rooms", ((TextView) offer.findViewById(com.app.core.R.id.txt_update_tip_feature)).getText().toString());

        offer.findViewById(com.app.core.R.id.btn_update_tip_update).performClick();
        // Accepting the offer starts the service again, this time for the download.
        runService();
        final Intent[] install = new Intent[1];
        ServerSession.idleUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // the installer is handed the downloaded file, shared from the storage root ("external")
        String shared = install[0].getData().getPath().substring("/external/".length());
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), shared).toPath()));
        // the download's entry is gone from the notification bar
        NotificationManager bar = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // An empty list means the download's progress notification was cancelled once the
        // installer was started.
        assertTrue(shadowOf(bar).getAllNotifications().isEmpty());
    }
}
