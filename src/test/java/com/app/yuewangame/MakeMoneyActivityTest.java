/*
 * Tests the daily sign-in on the earn-money screen. Each test signs a new user in and builds the
 * screen through a controller kept in a field, so tearDown can pause, stop and destroy it before
 * the server stops. One test signs in through the API first, then checks that the screen shows
 * both tasks done and refuses a second sign-in without a dialog. The other taps sign-in and opens
 * a box from the dialog, waits for its prize text and the server's sign-in status, then advances
 * time until the box closes itself.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MakeMoneyActivityTest {
    private ServerSession session;
    /**
     * Null when a test fails before building the screen, which tearDown checks before ending its
     * life cycle.
     */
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
        // Signing in on the server before the screen opens makes the screen load a state that is
        // already signed in.
        session.post(me.get("sid").getAsString(), "/api/users/sign_in_v2");
        session.signIn(me);
        screen = Robolectric.buildActivity(MakeMoneyActivity.class).setup();
        MakeMoneyActivity activity = screen.get();
        final TextView signIn = (TextView) activity.findViewById(com.app.hx.R.id.btn_sign_in);
        // The label is set only after the screen's request returns, so it is polled rather than
        // asserted at once.
        ServerSession.idleUntil(() -> "已签到".equals(signIn.getText().toString()));
        assertEquals("已绑定", ((TextView) activity.findViewById(R.id.txt_bind_phone)).getText().toString());
        assertEquals("signed in today", ((TextView) activity.findViewById(R.id.txt_everyday_message)).getText().toString());

        signIn.performClick();
        // A second tap only shows the toast; a null latest dialog proves no dialog was ever shown
        // in this test.
        assertEquals("今天你已经签到过了", ShownToast.text());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPickedSignInBoxOpensWithThePrizeAndClosesWhenItsAnimationEnds() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        screen = Robolectric.buildActivity(MakeMoneyActivity.class).setup();
        MakeMoneyActivity activity = screen.get();
        final View signIn = activity.findViewById(com.app.hx.R.id.btn_sign_in);

        signIn.performClick();
        // Waits until the latest dialog is the box dialog (it holds v_box_1) and is showing, not
        // just any dialog.
        ServerSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.v_box_1) != null
                && ShadowDialog.getLatestDialog().isShowing());
        final Dialog box = ShadowDialog.getLatestDialog();
        // Picking the second box asks the server for the prize; text appearing in the prompt shows
        // the answer has arrived.
        box.findViewById(R.id.v_box_2).performClick();
        final TextView prize = (TextView) box.findViewById(R.id.tv_box_prompt2);
        ServerSession.idleUntil(() -> prize.getText().length() > 0);
        assertEquals(View.VISIBLE, box.findViewById(R.id.rl_dialog_box_open).getVisibility());
        // A status of 1 on the server confirms that picking the box signed the user in.
        assertEquals(1, session.get(me.get("sid").getAsString(), "/api/users/is_sign_in_v2").get("sign_in_status").getAsInt());
        // baoxiang.svga plays once; its end closes the box
        ServerSession.idleUntil(() -> {
            // Each poll advances the main looper by 100 ms so the animation can run to its end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !box.isShowing();
        });
    }
}
