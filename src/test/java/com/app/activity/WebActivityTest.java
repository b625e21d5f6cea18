/*
 * Robolectric tests of the web screen against a ServerSession test server. Pages are opened
 * through the controller's event handler or by clicking settings and drawer entries; each test
 * reads the intent Robolectric records instead of launching it, builds the WebActivity or fetches
 * the page at its URL, and checks the served HTML. setUp forces the X5 web screen and clears the
 * current activity, and tearDown restores both and stops the server.
 */
package com.app.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.baseProduct.R;
import com.app.chatRoom.ServerSession;
import com.app.controller.ControllerHub2;
import com.app.controller.api.BaseWebController;
import com.app.model.BaseAppContext;
import com.app.model.RuntimeData;
import com.app.model.form.WebForm;
import com.app.yuewangame.SettingActivity;
import com.app.yuewangame.rooms.HomeScreen;
import com.app.alipay.PayManager2;
import com.app.wxpay.WxPayManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    private ServerSession session;
    /**
     * Holds the platform flag as it was before the test, so tearDown can put it back for later
     * tests.
     */
    private boolean x86;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        x86 = BaseAppContext.X86;
        // the X5 web screen, as on an Arm device
        BaseAppContext.X86 = false;
        // no screen of an earlier test is the current one: the page opens from the application, as at start
        RuntimeData.getInstance().setCurrentActivity(null);
    }

    @After
    public void tearDown() {
        BaseAppContext.X86 = x86;
        RuntimeData.getInstance().setCurrentActivity(null);
        session.stop();
    }

    /** Opens the account page the way the gift window's diamond count does, and returns the started screen. */
    private WebActivity openAccountPage() {
        // The intent is recorded by the application shadow instead of being started, so it is read
        // back and passed to buildActivity, whose setup() runs the screen through its create,
        // start and resume steps.
        ControllerHub2.getController().getEventHandler().openWebView("/m/users/account", true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, started).setup().get();
    }

    private static WebView page(WebActivity activity) {
        // In this setup the view at cwebview_main is the X5 WebView, and its first child is an
        // android.webkit.WebView; the Robolectric shadows work on that inner view.
        return (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.cwebview_main)).getChildAt(0);
    }

    @Test
    public void theAccountPageLoadsWithTheSessionAndCloseWebViewFromThePageClosesIt() throws Exception {
        JsonObject user = session.newUser();
        session.signIn(user);
        WebActivity activity = openAccountPage();

        String url = shadowOf(page(activity)).getLastLoadedUrl();
        // getURL(path, true) already carries a query string, which is why the common fields are
        // joined with "&".
        assertEquals(RuntimeData.getInstance().getURL("/m/users/account", true) + "&" + RuntimeData.getInstance().getCommonFieldString(), url);
        InputStream in = new URL(url).openStream();
        // The "\\A" delimiter makes the whole stream one token, so next() returns the entire page.
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // A freshly created user holds no diamonds, so the page shows a balance of 0.
        assertTrue(html, html.contains("Balance: 0 diamonds"));

        // The page's JavaScript bridge is registered under "JsCallback"; calling closeWebView on
        // it directly stands in for the page's script.
        BaseWebController bridge = (BaseWebController) shadowOf(page(activity)).getJavascriptInterface("JsCallback");
        bridge.closeWebView();
        assertTrue(activity.isFinishing());
    }

    /** A page that goes on to a blank page leaves the web screen open. */
    @Test
    public void aBlankPageLoadedInTheWebScreenLeavesItOpen() throws Exception {
        session.signIn(session.newUser());
        WebActivity activity = openAccountPage();
        WebView page = page(activity);
        page.loadUrl("about:blank");
        // Robolectric does not drive page loads, so the client's onPageFinished is called by hand
        // with the blank URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        assertFalse(activity.isFinishing());
    }

    /** The page the next started web screen loads, as the server serves it. */
    private static String startedPage() throws Exception {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The started screen carries its WebForm in the "param" extra; the form's URL is fetched
        // from the server.
        return served(((WebForm) started.getSerializableExtra("param")).getUrl());
    }

    private static String served(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return html;
    }

    @Test
    public void friendManagementFromSettingsAndEarnGoldFromTheDrawerOpenTheirPages() throws Exception {
        JsonObject user = session.newUser();
        JsonObject friend = session.newUser();
        session.signIn(user);
        session.post(user.get("sid").getAsString(), "/api/friends", "user_id", friend.get("id").getAsString(), "self_introduce", "hi");
        // A request followed by its acceptance makes the two users friends, so the friend's
        // nickname appears on the management page.
        session.post(friend.get("sid").getAsString(), "/api/friends/agree", "user_id", user.get("id").getAsString());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clears screens recorded while settings was being built, so startedPage() reads the one
        // started by the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        settings.findViewById(com.kakazhibo.main.R.id.layout_setting_friend_management).performClick();
        String friends = startedPage();
        assertTrue(friends, friends.contains("Friend management") && friends.contains(friend.get("nickname").getAsString()));

        HomeScreen screen = new HomeScreen();
        try {
            screen.home.findViewById(com.kakazhibo.main.R.id.layout_leftmenu_makemoney).performClick();
            String works = startedPage();
            assertTrue(works, works.contains("Earn gold") && works.contains("Daily sign-in"));
        } finally {
            // The home screen is closed even when an assertion fails.
            screen.close();
        }
    }

    @Test
    public void anAlipayOrWeChatTopUpFromThePageReachesItsPaymentAppAndEndsUnpaid() throws Exception {
        JsonObject user = session.newUser();
        session.signIn(user);
        WebActivity activity = openAccountPage();

        WebView page = page(activity);
        WebViewClient client = shadowOf(page).getWebViewClient();
        String account = RuntimeData.getInstance().getURL("/m/users/account");
        String pay = account + "?payment_type=alipay_sdk&amount=6";
        String opened = shadowOf(page).getLastLoadedUrl();
        // A true return means the screen handles the payment URL itself instead of loading it in
        // the page.
        assertTrue(client.shouldOverrideUrlLoading(page, pay));
        // Alipay takes the order and answers unpaid: the page shows the order's result, the user's account as it was
        ServerSession.idleUntil(() -> !opened.equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(PayManager2.getInstance().payment.isErrorNone());
        String result = shadowOf(page).getLastLoadedUrl();
        String html = served(result);
        // The result page lies under the account URL and shows the same user with an unchanged
        // balance.
        assertTrue(result, result.startsWith(account));
        assertTrue(html, html.contains(user.get("nickname").getAsString()) && html.contains("Balance: 0 diamonds"));

        // WeChat takes its order's pay request, and with no WeChat app installed it is not paid
        assertTrue(client.shouldOverrideUrlLoading(page, pay.replace("alipay_sdk", "weixin")));
        ServerSession.idleUntil(() -> WxPayManager.getInstance().payment != null);
        // The WeChat pay request carries the appid from the controller's "wxpay_appid" config.
        assertEquals(WxPayManager.getInstance().payment.getAppid(), ControllerHub2.getController().getConfigObject("wxpay_appid", false));
        // The app config's sdks list does not mention wxpay.
        assertFalse(String.valueOf(ControllerHub2.getController().getAppConfig().sdks).contains("wxpay"));

        // On the server the user still has 0 diamonds, so neither top-up was paid.
        assertEquals(0, session.server.store.need(user.get("id").getAsInt()).diamond);
        // The latest toast is not the payment-failure message.
        assertFalse("支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
