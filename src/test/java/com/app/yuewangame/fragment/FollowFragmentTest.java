package com.app.yuewangame.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.bean.FollowerB;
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

    /** The follow tab lists the people I follow. */
    @Test
    public void followTabListsThePeopleIFollow() throws Exception {
        JsonObject followed = session.newUser();
        session.newUser();
        JsonObject me = session.newUser();
        session.post(me.get("sid").getAsString(), "/api/followers", "user_id", followed.get("id").getAsString());
        session.signIn(me);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FollowFragment tab = new FollowFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        final ListView list = ((PullToRefreshListView) tab.getView().findViewById(R.id.prl_follow)).getRefreshableView();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(followed.get("nickname").getAsString(), ((FollowerB) list.getAdapter().getItem(0)).getNickname());
    }
}
