/*
 * Follows a report from a user's profile through to the test server's complaint list. The
 * signed-in user opens DetailsActivity for another user, waits until the nickname has loaded,
 * opens the "more" popup and taps report. Whatever activity that starts is built by class name,
 * and the last URL its web view loaded is read. The test then posts the report form to that URL
 * itself and checks that the newest complaint holds the signed-in reporter, the reported user and
 * the reason.
 */
package com.app.yuewangame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a user from the "more" menu of his profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileReportTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Depth-first search that returns v itself when it is a WebView, otherwise the first match in
     * child order, or null when the tree has none. For a decor view holding a frame that holds a
     * WebView, it descends decor, then frame, then returns the WebView. The loop condition
     * rechecks instanceof ViewGroup, so a leaf view skips the loop and returns null.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theReportPageSentKeepsTheReporterAndTheReportedUser() throws Exception {
        JsonObject me = session.newUser();
        JsonObject other = session.newUser();
        session.signIn(me);
        UserForm form = new UserForm();
        form.user_id = other.get("id").getAsInt();
        DetailsActivity profile = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("param", form)).setup().get();
        // the profile takes taps once it has loaded
        final TextView name = (TextView) profile.findViewById(R.id.txt_details_nickname);
        ServerSession.idleUntil(() -> name.getText().length() > 0);
        profile.findViewById(R.id.img_details_gengduo).performClick();
        // morePopup exists only after the "more" button at the line above has been tapped, so
        // these two clicks must stay in this order.
        profile.morePopup.getContentView().findViewById(R.id.layout_pop_report).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Activity web = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        String page = shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl();

        // the page's form, sent as the web view sends it
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = post.getOutputStream();
        out.write(("user_id=" + other.get("id").getAsInt() + "&reason=spam").getBytes("UTF-8"));
        out.close();
        // getResponseCode sends the request and blocks until the server answers.
        assertEquals(200, post.getResponseCode());
        List<JsonObject> complaints = session.server.store.complaints;
        // The last entry is taken as the complaint just sent.
        JsonObject complaint = complaints.get(complaints.size() - 1);
        // The body carries only user_id and reason, so a matching reporter id shows the server
        // took the reporter from the signed-in session in the URL the app built.
        assertEquals(me.get("id").getAsInt(), complaint.get("reporter_id").getAsInt());
        assertEquals(other.get("id").getAsInt(), complaint.get("user_id").getAsInt());
        assertEquals("spam", complaint.get("reason").getAsString());
    }
}
