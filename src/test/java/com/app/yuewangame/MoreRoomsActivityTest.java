/*
 * Drives the more-rooms screen against a local test server. Rooms are created and entered through
 * ServerSession posts, and the screen is built from the intent that MoreRoomsActivity.start leaves
 * on a plain host activity. The test waits on the grid adapter before it reads any row. setUp
 * records the current channel name, and tearDown destroys the controller, clears what entering a
 * room wrote into FRuntimeData and restores that name, so later tests see the runtime state they
 * started with. The one test checks busiest-first order in one section, the room a tap enters and
 * newest-first order in another section.
 */
package com.app.yuewangame;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.yuewangame.mode.YWFunctionRouter;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "More" of the hot section lists the rooms busiest first; tapping one enters it. */
@RunWith(RobolectricTestRunner.class)
public class MoreRoomsActivityTest {
    /**
     * Shared by setUp, the test and tearDown; tearDown always stops it last.
     */
    private ServerSession session;
    /**
     * Kept in a field so tearDown can destroy the screen even when an assertion fails partway; it
     * stays null if the build never happened.
     */
    private ActivityController<MoreRoomsActivity> controller;
    /**
     * Read before the test runs and written back in tearDown, because entering a room changes the
     * channel name in the shared FRuntimeData singleton.
     */
    private String channelBefore;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        channelBefore = FRuntimeData.getInstance().getCurrentChannelName();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // What entering the room stored.
        FRuntimeData.getInstance().setLiveRoomInfoP(null);
        FRuntimeData.getInstance().setCurrentChannelName(channelBefore);
        FRuntimeData.getInstance().setCurrentRoomId(0);
        session.stop();
    }

    @Test
    public void hotRoomsListBusiestFirstAndTappingOneEntersIt() throws Exception {
        JsonObject quietHost = session.newUser();
        JsonObject busyHost = session.newUser();
        // The order of these posts sets both rankings: busy is created first and quiet second, so
        // quiet is the newer room, while quiet gets one entrance and busy two (its host plus a
        // fresh user), so busy has more people in it.
        int busy = session.post(busyHost.get("sid").getAsString(), "/api/rooms/create", "name", "full house").get("id").getAsInt();
        int quiet = session.post(quietHost.get("sid").getAsString(), "/api/rooms/create", "name", "quiet corner").get("id").getAsInt();
        session.post(quietHost.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + quiet);
        session.post(busyHost.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + busy);
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/entrance", "id", "" + busy);
        // The viewer is a fourth user who has entered no room, so the counts above stay 1 and 2.
        session.signIn(session.newUser());
        // Set before any screen is built so the tap at the end finds this router in the app
        // config.
        RuntimeData.getInstance().getAppConfig().appFunctionRouter = new YWFunctionRouter();
        // Granted up front so entering the room does not stop at a microphone permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // HotFragment's "more" link of the hot section.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        MoreRoomsActivity.start(home, "热门");
        // start only queues the intent on the host activity; building the screen from that intent
        // hands it the section argument exactly as start packed it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        controller = Robolectric.buildActivity(MoreRoomsActivity.class, intent).setup();
        MoreRoomsActivity activity = controller.get();
        // The device's top task holds the screen the user enters from.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The title is derived from the section passed to start, so this checks that the argument
        // arrived.
        assertEquals("热门房间", ((TextView) activity.findViewById(com.app.hx.R.id.txt_top_center)).getText().toString());

        final GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.gv_view_more)).getRefreshableView();
        // The rooms load asynchronously, so the main looper is run until the adapter holds both
        // rooms.
        ServerSession.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Row 0 must be busy, because it has two people against quiet's one.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("full house", ((TextView) first.findViewById(R.id.tv_room_name)).getText().toString());

        first.performClick();
        final Intent[] started = new Intent[1];
        // Each read of the application's started-intent queue consumes an entry, so the first
        // non-null intent is kept in the array, which the lambda can write to.
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        // The room id travels in the UserForm under "param", so it must equal the id the create
        // call returned for busy.
        assertEquals(busy, ((UserForm) started[0].getSerializableExtra("param")).room_id);

        // The "more" of the new section lists the newest room first.
        MoreRoomsActivity.start(home, "新秀");
        // This second screen is not stored in the field, so the test destroys it itself at the
        // end.
        ActivityController<MoreRoomsActivity> fresh = Robolectric.buildActivity(MoreRoomsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        final GridView newest = ((PullToRefreshGridView) fresh.get().findViewById(R.id.gv_view_more)).getRefreshableView();
        ServerSession.idleUntil(() -> newest.getAdapter() != null && newest.getAdapter().getCount() == 2);
        // quiet corner comes first here because it was created after full house.
        assertEquals("quiet corner", ((TextView) newest.getAdapter().getView(0, null, newest).findViewById(R.id.tv_room_name)).getText().toString());
        fresh.pause().stop().destroy();
    }
}
