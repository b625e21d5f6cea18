/*
 * Opens the home screen, switches to its found tab and checks the menu loaded from the server and
 * the ranking entry. tearDown logs out of the chat helper, resets the stored music owner and signs
 * out of the signalling so the next test starts signed out, then stops the session in finally.
 */
package com.app.foundwidget;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.app.chat.ChatHelper;
import com.app.chatRoom.ServerSession;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.RankListActivity;
import com.app.util.PreferenceUtil;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        try {
            ChatHelper.getInstance().logoutWithCallback(false, null);
            // The main looper is idled so work queued by the chat logout runs before the next
            // steps.
            shadowOf(Looper.getMainLooper()).idle();
            // the home screen set the music owner and signed in to Agora's signalling
            PreferenceUtil.getInstance().putInt("music_user_id", 0);
            AgoraHelper.getInstance().logout();
            // Signalling logout is asynchronous; the wait keeps a later test from seeing this user
            // still signed in.
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            session.stop();
        }
    }

    @Test
    public void foundTabListsTheServersMenuAndOpensTheRanking() throws Exception {
        session.signIn(session.newUser());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clicking the tab adds the FindFragment; the loop below takes the view of the last one
        // found.
        home.findViewById(R.id.view_found).performClick();
        View found = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FindFragment) {
                found = fragment.getView();
            }
        }

        final ListView menu = (ListView) found.findViewById(R.id.lst_view_menu);
        // The menu arrives from the server asynchronously, so the wait ends once an adapter is
        // set.
        ServerSession.idleUntil(() -> menu.getAdapter() != null);
        assertEquals(3, menu.getAdapter().getCount());
        // The loading animation is hidden once the menu has loaded.
        assertEquals(View.GONE, found.findViewById(R.id.rl_gif_loading).getVisibility());

        // Activities started while the home screen opened are cleared, so the next started
        // activity is the one from the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        found.findViewById(R.id.ll_find_rank).performClick();
        assertEquals(RankListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
