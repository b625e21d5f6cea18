/*
 * Opens the settings screen for a signed-in user and checks that each switch writes its setting to
 * the server. It also checks that the help row opens the service web page and that the update
 * check runs through YWService. Clearing the cache must delete a cache file and reset the size
 * label. Toast text comes from a helper that prefers the app's custom toast layout.
 */
package com.app.yuewangame.account;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.chatRoom.ServerSession;
import com.app.model.form.WebForm;
import com.app.yuewangame.SettingActivity;
import com.app.yuewangame.service.YWService;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: privacy and call switches, help pages, check for update, clear cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ServerSession session;
    private JsonObject me;
    /**
     * Null unless a test starts the service; tearDown destroys it only then, before the server
     * stops.
     */
    private ServiceController<YWService> service;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        me = session.newUser();
        session.signIn(me);
    }

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        session.stop();
    }

    private JsonObject saved() throws Exception {
        return session.get(me.get("sid").getAsString(), "/api/users/detail");
    }

    /** The text of the last toast (the screens' toasts carry it in their own layout). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Falls back to the plain toast text when there is no toast or it has no custom view.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.txt_toast_message)).getText().toString();
    }

    @Test
    public void switchesShowAndSaveThePrivacySettings() throws Exception {
        // Voice calls are set to 2 before the screen opens, and the voice switch is then expected
        // to load checked.
        session.post(me.get("sid").getAsString(), "/api/users/update", "is_accept_friend_voice", "2");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final SwitchButton voice = (SwitchButton) activity.findViewById(R.id.sb_voice_call);
        ServerSession.idleUntil(() -> voice.isChecked());

        ((SwitchButton) activity.findViewById(R.id.sb_friend_message)).toggle();
        // Each toggle is awaited on the server before the next one, so each update is seen on its
        // own.
        ServerSession.idleUntil(() -> saved().get("is_accept_greet").getAsInt() == 2);
        ((SwitchButton) activity.findViewById(R.id.sb_phone_sign)).toggle();
        ServerSession.idleUntil(() -> saved().has("hide_device_model"));
        voice.toggle();
        // Turning the checked voice switch off saves 1.
        ServerSession.idleUntil(() -> saved().get("is_accept_friend_voice").getAsInt() == 1);
        ((SwitchButton) activity.findViewById(R.id.sb_video_call)).toggle();
        // Only the key's presence is awaited here; its value is checked below with the others.
        ServerSession.idleUntil(() -> saved().has("is_accept_friend_video"));

        JsonObject p = saved();
        // The greeting, device model and video toggles all end at 2.
        assertEquals(2, p.get("is_accept_greet").getAsInt());
        assertEquals(2, p.get("hide_device_model").getAsInt());
        assertEquals(2, p.get("is_accept_friend_video").getAsInt());
    }

    @Test
    public void helpPageOpensUpdateIsCheckedAndCacheIsCleared() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        // 4096 bytes in the cache dir give the clear something to delete and the size label
        // something to drop from.
        out.write(new byte[4096]);
        out.close();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        activity.findViewById(R.id.layout_setting_call_center).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(((WebForm) web.getSerializableExtra("param")).getUrl().contains("/m/product_channels/service"));

        activity.findViewById(R.id.layout_setting_check_update).performClick();
        // Robolectric records started services but does not run them, so the service is built from
        // the queued intent and its start command is run by hand.
        service = Robolectric.buildService(YWService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1);
        ServerSession.idleUntil(() -> "this is the latest version".equals(toast()));

        activity.findViewById(R.id.layout_setting_cache).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> ok = new ArrayList<View>();
        // The clear dialog's confirm button is found by its label text, and the first match is
        // clicked.
        dialog.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        ServerSession.idleUntil(() -> "清理完成".equals(toast()));
        assertFalse(junk.exists());
        // After clearing, the cache size label starts with 0.
        assertTrue(((TextView) activity.findViewById(R.id.txt_cache)).getText().toString().startsWith("0"));
    }
}
