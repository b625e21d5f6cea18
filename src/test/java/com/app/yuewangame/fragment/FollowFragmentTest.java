package com.app.yuewangame.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.FollowerB;
import com.app.yuewangame.ConversationActivity;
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

@RunWith(RobolectricTestRunner.class)
public class FollowFragmentTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The contacts' follow tab lists the people I follow. */
    @Test
    public void followTabListsThePeopleIFollow() throws Exception {
        JsonObject followed = session.newUser();
        // A second user who is not followed makes the count of exactly 1 show that only followed
        // users are listed.
        session.newUser();
        JsonObject me = session.newUser();
        // The follow is posted with my sid before signing in, so it is already on the server when
        // the tab loads.
        session.post(me.get("sid").getAsString(), "/api/followers", "user_id", followed.get("id").getAsString());
        session.signIn(me);

        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tl_3)).getChildAt(2).performClick();
        // Idling the main looper runs the tab switch's fragment work before the child fragments
        // are searched.
        shadowOf(Looper.getMainLooper()).idle();
        FollowFragment tab = null;
        // The follow tab is nested in the first top-level fragment's child manager. If it is not
        // found, tab stays null and the getView call below throws.
        for (Fragment page : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (page instanceof FollowFragment) {
                tab = (FollowFragment) page;
            }
        }

        final ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.prl_follow)).getRefreshableView();
        // The wait only needs a non-empty list; the exact count and the nickname are checked
        // afterwards.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(followed.get("nickname").getAsString(), ((FollowerB) list.getAdapter().getItem(0)).getNickname());
    }
}
