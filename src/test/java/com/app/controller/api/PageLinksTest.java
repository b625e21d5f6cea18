/*
 * Opens the app's web page and drives its WebViewClient directly with phone, share and browser
 * links, checking the intent each one starts through the application's shadow. The static X86 flag
 * and the current activity are saved or cleared in setUp and restored in tearDown, since both
 * outlive a single test.
 */
package com.app.controller.api;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.activity.WebActivity;
import com.app.baseProduct.R;
import com.app.chatRoom.ServerSession;
import com.app.controller.ControllerHub2;
import com.app.model.BaseAppContext;
import com.app.model.RuntimeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links on the app's web pages that leave the app for the phone's own apps. */
@RunWith(RobolectricTestRunner.class)
public class PageLinksTest {
    private ServerSession session;
    private boolean x86;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // The static flag is kept so tearDown can restore it for later tests.
        x86 = BaseAppContext.X86;
        BaseAppContext.X86 = false;
        // The current activity is cleared so nothing from an earlier test stays registered.
        RuntimeData.getInstance().setCurrentActivity(null);
    }

    @After
    public void tearDown() {
        BaseAppContext.X86 = x86;
        RuntimeData.getInstance().setCurrentActivity(null);
        session.stop();
    }

    @Test
    public void aPhoneLinkOnAPageOpensTheDialerABrowserLinkTheBrowserAndAShareLinkTheSharingApp() throws Exception {
        session.signIn(session.newUser());
        ControllerHub2.getController().getEventHandler().openWebView("/m/product_channels/about", true);
        // openWebView starts the page's activity through the application, so its intent is taken
        // from there and built by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        // The Tencent WebView wraps a platform WebView as its first child, and that child holds
        // the client being tested.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.cwebview_main)).getChildAt(0);
        WebViewClient client = shadowOf(page).getWebViewClient();

        // True means the client handled the link itself instead of loading it in the page.
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:4001234567"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());

        // The sharing app must be installed before the share link; the link's encoded share URL is
        // decoded and joined to the title with a space.
        ServerSession.installWeChat();
        assertTrue(client.shouldOverrideUrlLoading(page, "app://share?title=About&share_url=http%3A%2F%2Fwww.example.com%2Fabout&platform=wx_friend"));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("About http://www.example.com/about", sent.getStringExtra(Intent.EXTRA_TEXT));

        // A link with the browser scheme opens as an ACTION_VIEW intent, with the scheme replaced
        // by http.
        ControllerHub2.getController().getEventHandler().openWeex("browser://www.example.com/help");
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.com/help", browser.getDataString());
    }
}
