/*
 * Has ServerSession set up WeChat, ticks the agreement box on the sign-in chooser and taps the
 * WeChat button. The test then waits for the custom toast carrying the server's refusal and checks
 * that the screen did not finish. tearDown removes the WeChat package so later tests do not find
 * it.
 */
package com.app.yuewangame.account;

import android.widget.CheckBox;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.ThirdAuthActivity;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login: the platform's answer goes to the app's server, which refuses third-party sign-in; the screen says so and stays. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        // Removes the WeChat package before the server stops, so no later test finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        session.stop();
    }

    @Test
    public void weChatLoginEndsOnTheServersRefusal() throws Exception {
        ServerSession.installWeChat();

        final ThirdAuthActivity activity = Robolectric.buildActivity(ThirdAuthActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
        // The box was ticked first so that the tap can go ahead.
        activity.findViewById(R.id.txt_wx_login).performClick();

        // Each step checks for null first, since the toast may not exist yet or may lack the
        // custom view.
        ServerSession.idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && "third-party sign-in is not available".equals(((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.txt_toast_message)).getText().toString()));
        // After the refusal the chooser stays open.
        assertFalse(activity.isFinishing());
    }
}
