/*
 * Checks that the agreement and privacy links on the sign-in screen, and on the register screen
 * its register button opens, each start WebActivity. The page that WebActivity is given must name
 * the right document. page fetches the URL the intent carries, so the test checks what that
 * address serves and not only the intent.
 */
package com.app.yuewangame.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.activity.WebActivity;
import com.app.chatRoom.ServerSession;
import com.app.model.form.WebForm;
import com.app.yuewangame.MobileVerityActivity;
import com.app.yuewangame.ThirdAuthActivity;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user agreement and privacy policy links on the sign-in screen and on the register screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Taps the link and returns the text of the page the web screen it opened shows. */
    private static String page(Activity screen, int link) throws Exception {
        // Idling the main looper runs any start the click posted before the queue of started
        // activities is read.
        screen.findViewById(link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // WebActivity takes a WebForm under the param extra; its URL is opened directly and read
        // as the page.
        InputStream in = new URL(((WebForm) started.getSerializableExtra("param")).getUrl()).openStream();
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token; an empty page makes next() throw NoSuchElementException.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return html;
    }

    @Test
    public void signInAndRegisterScreensOpenTheAgreementAndThePrivacyPolicy() throws Exception {
        ThirdAuthActivity signIn = Robolectric.buildActivity(ThirdAuthActivity.class).setup().get();
        assertTrue(page(signIn, R.id.txt_third_terms).contains("User agreement"));
        assertTrue(page(signIn, R.id.txt_yinsi_terms).contains("Privacy policy"));

        // The register button starts MobileVerityActivity, and building it from that intent checks
        // the links on the screen the user would reach.
        signIn.findViewById(R.id.btn_register).performClick();
        Intent open = shadowOf(signIn).getNextStartedActivity();
        assertEquals(MobileVerityActivity.class.getName(), open.getComponent().getClassName());
        MobileVerityActivity register = Robolectric.buildActivity(MobileVerityActivity.class, open).setup().get();
        assertTrue(page(register, R.id.tv_register_treaty).contains("User agreement"));
        assertTrue(page(register, R.id.tv_register_yinsi).contains("Privacy policy"));
    }
}
