package com.app.yuewangame.fragment;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.app.chatRoom.ServerSession;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.RoomListB;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.yuewangame.adapter.RoomListAdapter2;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A category tab of the home's room list lists the rooms carrying its tag, and only those. */
@RunWith(RobolectricTestRunner.class)
public class RoomOnceFragmentTest {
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

    @Test
    public void categoryTabListsTheRoomsOfItsTag() throws Exception {
        JsonObject musicHost = session.newUser();
        JsonObject chatHost = session.newUser();
        session.post(musicHost.get("sid").getAsString(), "/api/rooms/create", "name", "night songs", "room_tag_ids", "62");
        session.post(chatHost.get("sid").getAsString(), "/api/rooms/create", "name", "small talk", "room_tag_ids", "61");
        JsonObject me = session.newUser();
        session.signIn(me);
        // The room tabs the start screen cached from the boot config.
        JsonObject boot = session.get(me.get("sid").getAsString(), "/api/product_channels/boot_config");
        FRuntimeData.getInstance().setProduct_menus(new Gson().<List<RoomsTypeB>>fromJson(boot.get("product_menus"),
                new TypeToken<List<RoomsTypeB>>() {}.getType()));
        home = new HomeScreen();

        Fragment rooms = home.home.getSupportFragmentManager().findFragmentByTag("RoomListFragment");
        TabLayout tabs = (TabLayout) rooms.getView().findViewById(R.id.tabs_title_room);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Music".equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = (ViewPager) rooms.getView().findViewById(R.id.view_pager_room);
        RoomOnceFragment tab = (RoomOnceFragment) ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        XRecyclerView list = (XRecyclerView) tab.getView().findViewById(R.id.prl_view_room);
        final List<RoomListB> shown = ((RoomListAdapter2) list.getAdapter()).getRooms();
        ServerSession.idleUntil(() -> shown.size() > 0);
        assertEquals(1, shown.size());
        assertEquals("night songs", shown.get(0).getName());
    }
}
