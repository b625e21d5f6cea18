package com.app.yuewangame.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Pulling the hot tab down loads the rooms, led by the one with the most people in it. */
    @Test
    public void hotTabLeadsWithTheBusiestRoom() throws Exception {
        JsonObject quietHost = session.newUser();
        JsonObject busyHost = session.newUser();
        JsonObject visitor = session.newUser();
        session.post(quietHost.get("sid").getAsString(), "/api/rooms/create", "name", "quiet corner");
        int busy = session.post(busyHost.get("sid").getAsString(), "/api/rooms/create", "name", "full house").get("id").getAsInt();
        session.post(visitor.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + busy);
        session.signIn(session.newUser());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotFragment hot = new HotFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        PullToRefreshScrollView page = (PullToRefreshScrollView) hot.getView().findViewById(R.id.prs_view_hot);
        pull(page, MotionEvent.ACTION_DOWN, 0);
        page.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 1000, 0));
        pull(page, MotionEvent.ACTION_UP, 1000);

        final TextView first = (TextView) hot.getView().findViewById(R.id.txt_name_1);
        ServerSession.idleUntil(() -> first.getText().length() > 0);
        assertEquals("full house", first.getText().toString());
        // The hot search grid offers the room categories.
        final GridView categories = (GridView) hot.getView().findViewById(R.id.gv_hot_search);
        ServerSession.idleUntil(() -> categories.getAdapter().getCount() > 0);
        assertEquals("Chat", ((TextView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.txt_room_name)).getText().toString());
    }

    private static void pull(PullToRefreshScrollView page, int action, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 0, y, 0);
        page.onInterceptTouchEvent(event);
        page.onTouchEvent(event);
    }
}
