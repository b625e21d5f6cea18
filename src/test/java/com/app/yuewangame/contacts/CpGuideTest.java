/*
 * Signs in a new user, switches the conversation screen to its fifth tab, taps the CP help link,
 * and fetches the URL carried in the started WebActivity's WebForm to check the page text.
 */
package com.app.yuewangame.contacts;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.app.activity.WebActivity;
import com.app.chatRoom.ServerSession;
import com.app.model.form.WebForm;
import com.app.yuewangame.ConversationActivity;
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

/** The CP tab's help link opens the CP guide page. */
@RunWith(RobolectricTestRunner.class)
public class CpGuideTest {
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
    public void helpLinkOpensTheCpGuide() throws Exception {
        session.signIn(session.newUser());
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tl_3)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.txt_cp_help).performClick();
        // The help click starts the activity synchronously, so the intent is already recorded and
        // no polling is needed.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        String url = ((WebForm) started.getSerializableExtra("param")).getUrl();
        // The page is fetched straight from the URL, so it must be reachable from the test JVM.
        InputStream in = new URL(url).openStream();
        // The "\A" delimiter makes Scanner return the whole stream as one token.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // The page itself is the failure message, so a wrong page shows what was served.
        assertTrue(html, html.contains("CP match guide"));
    }
}
