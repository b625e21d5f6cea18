package com.app.yuewangame.contacts;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.ConversationActivity;
import com.app.yuewangame.fragment.FansFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The contacts' fans tab lists the people who follow me, with their count under the last row. */
@RunWith(RobolectricTestRunner.class)
public class FansTabTest {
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
    public void fansTabListsMyFollowers() throws Exception {
        JsonObject me = session.newUser();
        JsonObject fan = session.newUser();
        JsonObject followed = session.newUser();
        // Follow edge from fan to me; this is the one that must be listed.
        session.post(fan.get("sid").getAsString(), "/api/followers", "user_id", me.get("id").getAsString());
        // The reverse direction, me following someone; it checks that following is not mixed into
        // fans.
        session.post(me.get("sid").getAsString(), "/api/followers", "user_id", followed.get("id").getAsString());
        session.signIn(me);

        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tl_3)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FansFragment tab = null;
        // The tab pages live in the child fragment manager of the first top-level fragment. The
        // loop keeps the last FansFragment it meets.
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof FansFragment) {
                tab = (FansFragment) page;
            }
        }

        final ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.prl_follow)).getRefreshableView();
        // The pull-to-refresh list adds header and footer views to the adapter count, so data rows
        // are what is left over. For example, one header, one footer and a count of 3 means one
        // row has loaded.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // The first data row sits right after the header views.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(fan.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.follow_user_name)).getText().toString());
        // The total label is part of the row and carries the follower count, here 1.
        assertEquals("共1个粉丝", ((TextView) row.findViewById(R.id.txt_total_nums)).getText().toString());
    }
}
