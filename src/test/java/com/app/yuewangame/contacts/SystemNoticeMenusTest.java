/*
 * Checks the system notices screen against the menus the ServerSession serves. The grid must show
 * two top-level menus. Tapping the second one pops up its sub-menus, and tapping a sub-menu starts
 * WebActivity on a URL. The test then fetches that page over the network and checks its text. The
 * labels it expects come from the server's menu data.
 */
package com.app.yuewangame.contacts;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.activity.WebActivity;
import com.app.chatRoom.ServerSession;
import com.app.model.form.WebForm;
import com.app.yuewangame.SysnotifyActivity;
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

/** The system notices show the server's menus; a menu with sub-menus pops them up, and a sub-menu opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeMenusTest {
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
    public void subMenuOpensItsPage() throws Exception {
        session.signIn(session.newUser());
        SysnotifyActivity activity = Robolectric.buildActivity(SysnotifyActivity.class).setup().get();
        final GridView menus = (GridView) activity.findViewById(R.id.girdView_menu);
        // The test reads laid-out children through getChildAt, which exist only after the grid has
        // laid out its adapter's views, so it waits for both the adapter and the two children.
        ServerSession.idleUntil(() -> menus.getAdapter() != null && menus.getChildCount() == 2);
        assertEquals("Guide", ((TextView) menus.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Help", ((TextView) menus.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());

        menus.getChildAt(1).performClick();
        // The sub-menu popup is the latest popup window recorded by the application shadow, which
        // is the one the click just showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView subMenus = (ListView) popup.getContentView().findViewById(R.id.listView_pop);
        assertEquals(2, subMenus.getAdapter().getCount());
        // The second sub-menu's view is built from the adapter, not taken from laid-out children,
        // so its click has to work on the row view itself.
        View service = subMenus.getAdapter().getView(1, null, subMenus);
        assertEquals("Customer service", ((TextView) service.findViewById(R.id.txt_name)).getText().toString());

        service.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The URL is taken from the WebForm in the "param" extra and fetched directly; the "\\A"
        // delimiter makes the Scanner return the whole stream as one token.
        InputStream in = new URL(((WebForm) started.getSerializableExtra("param")).getUrl()).openStream();
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // Passing the html as the assertion message means a failure shows the page that was
        // served.
        assertTrue(html, html.contains("Contact: use the report page in the app."));
        popup.dismiss();
    }
}
