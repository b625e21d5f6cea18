package com.app.yuewangame.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.model.APIDefineConst;
import com.app.model.AppConfig;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.RoomListB;
import com.app.yuewangame.callback.RoomListView;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowPresenter2Test {
    private server.Main server;
    private server.Store.User me;
    private server.Store.User owner;

    @Before
    public void setUp() throws Exception {
        server = new server.Main();
        server.start(8080);
        me = server.store.newUser("13800000001", "secret1");
        owner = server.store.newUser("13800000002", "secret2");
        AppConfig config = new AppConfig(false, false);
        config.xCode = "kakazhibo";
        config.channel = "official";
        config.api_version = APIDefineConst.API_VERSION;
        RuntimeData.setInstance(FRuntimeData.getInstance());
        RuntimeData.getInstance().init(RuntimeEnvironment.getApplication(), config);
        RuntimeData.getInstance().setSid(server.store.login(me));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Follow a room's owner, then unfollow: the server's follow list and the redrawn item follow along. */
    @Test
    public void followAndUnfollowTheRoomOwner() throws Exception {
        ListView view = new ListView();
        FollowPresenter2 presenter = new FollowPresenter2(view);
        RoomListB room = new Gson().fromJson("{\"user_id\":" + owner.id + "}", RoomListB.class);
        View item = new View(RuntimeEnvironment.getApplication());

        presenter.followRoom(item, room);
        waitFor(view, 1);
        assertEquals(null, view.failure);
        assertTrue(view.followed.get(0));
        assertTrue(me.follows.contains(owner.id));

        presenter.unfollowRoom(item, room);
        waitFor(view, 2);
        assertEquals(null, view.failure);
        assertFalse(view.followed.get(1));
        assertFalse(me.follows.contains(owner.id));
    }

    /** Following oneself is refused by the server; the view gets its reason and nothing is redrawn. */
    @Test
    public void aRefusedFollowShowsTheReason() throws Exception {
        ListView view = new ListView();
        RoomListB room = new Gson().fromJson("{\"user_id\":" + me.id + "}", RoomListB.class);
        new FollowPresenter2(view).followRoom(new View(RuntimeEnvironment.getApplication()), room);
        long end = System.currentTimeMillis() + 10000;
        while (view.failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("you cannot follow yourself", view.failure);
        assertTrue(view.followed.isEmpty());
    }

    private static void waitFor(ListView view, int items) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (view.followed.size() < items && view.failure == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static class ListView implements RoomListView {
        final List<Boolean> followed = new ArrayList<Boolean>();
        String failure;

        @Override
        public void showRoomItem(View view, RoomListB bean, boolean forAudio) {
            followed.add(forAudio);
        }

        @Override
        public void showRoomList(List<RoomListB> listB, List<RoomListB> hotList, boolean hasMore) {
        }

        @Override
        public void showRoomListError(int refresh, int code, String extra) {
        }

        @Override
        public void onRoomsEmpty() {
        }

        @Override
        public void netUnable() {
            failure = "netUnable";
        }

        @Override
        public void netUnablePrompt() {
            failure = "netUnablePrompt";
        }

        @Override
        public void requestDataFail(String str) {
            failure = str;
        }

        @Override
        public void requestDataFinish() {
        }

        @Override
        public void showToast(int i) {
        }

        @Override
        public void showToast(String str) {
        }

        @Override
        public void startRequestData() {
        }
    }
}
