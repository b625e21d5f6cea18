package com.app.yuewangame.fragment;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HotFragmentTest {
    private ServerSession session;
    private HomeScreen home;
    private List<RoomsTypeB> menusBefore;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        menusBefore = FRuntimeData.getInstance().getProduct_menus();
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (home != null) {
                home.close();
            }
        } finally {
            FRuntimeData.getInstance().setProduct_menus(menusBefore);
            session.stop();
        }
    }

    /** The home opens on the hot tab; pulling it down loads the rooms, led by the one with the most people in it. */
    @Test
    public void homeOpensOnTheHotTabWhosePullLeadsWithTheBusiestRoom() throws Exception {
        JsonObject quietHost = session.newUser();
        JsonObject busyHost = session.newUser();
        JsonObject visitor = session.newUser();
        session.post(quietHost.get("sid").getAsString(), "/api/rooms/create", "name", "quiet corner");
        int busy = session.post(busyHost.get("sid").getAsString(), "/api/rooms/create", "name", "full house").get("id").getAsInt();
        session.post(visitor.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + busy);
        JsonObject me = session.newUser();
        session.signIn(me);
        // The room tabs the start screen cached from the boot config.
        JsonObject boot = session.get(me.get("sid").getAsString(), "/api/product_channels/boot_config");
        FRuntimeData.getInstance().setProduct_menus(new Gson().<List<RoomsTypeB>>fromJson(boot.get("product_menus"),
                new TypeToken<List<RoomsTypeB>>() {}.getType()));
        home = new HomeScreen();

        ViewPager pages = (ViewPager) home.home.getSupportFragmentManager().findFragmentByTag("RoomListFragment").getView()
                .findViewById(R.id.view_pager_room);
        HotFragment hot = (HotFragment) ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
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
