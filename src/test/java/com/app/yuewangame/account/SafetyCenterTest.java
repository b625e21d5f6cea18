/*
 * Makes an account with no phone directly in the server's store, signs it in, and checks that the
 * safety centre shows the unbound label. The password row then leads through a confirm dialog to
 * the bind web page. The test posts that page's forms itself over HTTP, first to get a code and
 * then with the code. After a pause and resume, it expects the screen to show the phone and the
 * password row to open the reset screen.
 */
package com.app.yuewangame.account;

import android.content.Intent;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.model.form.WebForm;
import com.app.yuewangame.ForgetPasswordActivity;
import com.app.yuewangame.SafetyCenterActivity;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Safety centre: an account without a phone is asked to bind one, binds it on the web page, then can reset its password. */
@RunWith(RobolectricTestRunner.class)
public class SafetyCenterTest {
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
    public void phoneBoundFromThePromptShowsAndOpensPasswordReset() throws Exception {
        String sid;
        // The store is locked around both calls so they act as one step for any other code that
        // synchronizes on it.
        synchronized (session.server.store) {
            // A null first argument gives the account no bound phone; login returns its sid.
            sid = session.server.store.login(session.server.store.newUser(null, "secret1"));
        }
        // signIn gets the stored detail, the same shape newUser returns in the other tests.
        session.signIn(session.get(sid, "/api/users/detail"));
        ActivityController<SafetyCenterActivity> controller = Robolectric.buildActivity(SafetyCenterActivity.class).setup();
        final SafetyCenterActivity activity = controller.get();
        final TextView bindText = (TextView) activity.findViewById(R.id.txt_bind_phone);
        // The label comes from the server, so the test waits for the unbound text.
        ServerSession.idleUntil(() -> "去绑定".equals(bindText.getText().toString()));

        activity.findViewById(R.id.layout_setting_new_pwd).performClick();
        // With no phone, the password row shows a dialog whose confirm button opens the bind page
        // in a web screen.
        ShadowDialog.getLatestDialog().findViewById(com.app.baseProduct.R.id.btn_sure_event).performClick();
        // The intent is taken from the application's queue, not the activity's.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String page = ((WebForm) web.getSerializableExtra("param")).getUrl();
        assertTrue(page, page.contains("/m/users/bind_mobile"));
        final String mobile = "136" + (System.nanoTime() % 100000000L);
        // The first post carries only the phone, which gets the server to make a code for it.
        submit(page, "mobile=" + mobile);
        // The second post sends that code URL-encoded, and the page that comes back must list the
        // phone.
        assertTrue(submit(page, "mobile=" + mobile + "&auth_code=" + URLEncoder.encode(session.server.verifyCode(mobile), "UTF-8"))
                .contains("Phone: " + mobile));

        // Pausing and resuming runs the screen's resume path, which the test expects to load the
        // profile again and show the new phone.
        controller.pause().resume();
        final TextView phone = (TextView) activity.findViewById(R.id.tv_phone);
        ServerSession.idleUntil(() -> ("手机号 " + mobile).equals(phone.getText().toString()));
        assertEquals("更换手机号", bindText.getText().toString());
        activity.findViewById(R.id.layout_setting_new_pwd).performClick();
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // With a phone bound, the same row opens the reset screen directly, tagged as coming from
        // account security.
        assertEquals("account_security", ((UserForm) reset.getSerializableExtra("param")).click_from);
    }

    /** Submits a form of the web page as its browser would, and returns the page that comes back. */
    private static String submit(String url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        // Closing the stream ends the request body before the response is read.
        out.close();
        // The \A delimiter matches only at the start of input, so next() returns the whole
        // response as one token; an empty response makes next() throw.
        Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
        String html = in.next();
        in.close();
        return html;
    }
}
