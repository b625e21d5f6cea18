/*
 * Checks the launch poster end to end. A signed-in user with the profile-complete preference set
 * goes through the splash screen to HomeActivity, and the poster dialog is picked out of the
 * dialogs shown. Tapping it must close the dialog, start WebActivity with the strategy page loaded
 * in its inner web view, and raise that poster's click count in the test server's catalog. setUp
 * saves and clears the static BaseAppContext.X86 flag and tearDown restores it, resets the
 * preference and closes the HomeScreen, with the server stopped in a finally so it stops even if
 * closing throws.
 */
package com.app.yuewangame;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.app.activity.WebActivity;
import com.app.chatRoom.ServerSession;
import com.app.model.BaseAppContext;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch poster: the boot config's poster shows over the home; tapping it opens its page and counts the click. */
@RunWith(RobolectricTestRunner.class)
public class PosterTest {
    private ServerSession session;
    private HomeScreen home;
    /**
     * The flag is static, so it outlives the test; the saved value is written back in tearDown.
     */
    private boolean x86;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        x86 = BaseAppContext.X86;
        BaseAppContext.X86 = false;
    }

    @After
    public void tearDown() throws Exception {
        BaseAppContext.X86 = x86;
        PreferenceUtil.getInstance().putBoolean("perfect_customer", false);
        try {
            if (home != null) {
                home.close();
            }
        } finally {
            session.stop();
        }
    }

    @Test
    public void homeShowsThePosterWhoseTapOpensItsPageAndIsCounted() throws Exception {
        // a signed-in user with a completed profile opens the app
        session.signIn(session.newUser());
        // Reset to false in tearDown, since preferences persist across tests in the same run.
        PreferenceUtil.getInstance().putBoolean("perfect_customer", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The splash moves on only after its asynchronous work, so the looper is run until it has
        // started an activity; the array lets the lambda keep that intent.
        ServerSession.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        home = new HomeScreen();

        Dialog poster = null;
        // Of all dialogs shown, the last one still showing that holds the poster image view is
        // taken; other dialogs are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.iv_img_guide) != null) {
                poster = d;
            }
        }
        poster.findViewById(R.id.iv_img_guide).performClick();
        assertFalse(poster.isShowing());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        // The shadowed platform WebView that records loaded URLs is the first child of the
        // cwebview_main wrapper, not the wrapper itself.
        android.webkit.WebView view = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(
                com.app.baseProduct.R.id.cwebview_main)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("/m/product_channels/strategies"));
        final JsonObject shown = session.server.store.catalog.posters.get(0);
        // The click is counted asynchronously, so the test waits until the first poster record in
        // the server's catalog shows exactly one click.
        ServerSession.idleUntil(() -> shown.get("clicks").getAsInt() == 1);
    }
}
