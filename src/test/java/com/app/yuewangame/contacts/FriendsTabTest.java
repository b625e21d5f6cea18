/*
 * Creates two accepted friends, puts one of them (Alice) inside a room she created, then signs in
 * and drives the friends list. Typing "Ali" narrows the list to Alice, and her in-room icon starts
 * ChatRoomActivity for that room. The app config's router and FRuntimeData's room state are
 * process-wide singletons. setUp saves the router and channel name, and tearDown restores them and
 * clears the room fields that entering the room sets.
 */
package com.app.yuewangame.contacts;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.controller.AppActionHandler;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.yuewangame.ConversationActivity;
import com.app.yuewangame.mode.YWFunctionRouter;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The friends tab: typing in the search box narrows the list, and a friend's in-room icon enters that room. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTabTest {
    private ServerSession session;
    /**
     * Router in place before the test, put back in tearDown.
     */
    private AppActionHandler routerBefore;
    /**
     * Channel name in place before the test, put back in tearDown.
     */
    private String channelBefore;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        routerBefore = RuntimeData.getInstance().getAppConfig().appFunctionRouter;
        channelBefore = FRuntimeData.getInstance().getCurrentChannelName();
    }

    @After
    public void tearDown() {
        RuntimeData.getInstance().getAppConfig().appFunctionRouter = routerBefore;
        // Entering the room leaves live-room info and a room id behind; they are cleared here so
        // later tests start outside any room.
        FRuntimeData.getInstance().setLiveRoomInfoP(null);
        FRuntimeData.getInstance().setCurrentChannelName(channelBefore);
        FRuntimeData.getInstance().setCurrentRoomId(0);
        session.stop();
    }

    private JsonObject friend(JsonObject me, String nickname) throws Exception {
        JsonObject f = session.newUser();
        String sid = f.get("sid").getAsString();
        session.post(sid, "/api/users/update", "nickname", nickname);
        session.post(sid, "/api/friends", "user_id", me.get("id").getAsString(), "self_introduce", "hi");
        session.post(me.get("sid").getAsString(), "/api/friends/agree", "user_id", f.get("id").getAsString());
        return f;
    }

    @Test
    public void searchedFriendsRoomIsEnteredFromTheList() throws Exception {
        JsonObject me = session.newUser();
        friend(me, "Bob");
        JsonObject alice = friend(me, "Alice");
        String aliceSid = alice.get("sid").getAsString();
        // The create response carries the new room's id, which is compared later with the id the
        // chat room is opened with.
        int room = session.post(aliceSid, "/api/rooms/create", "name", "Alice's room").get("id").getAsInt();
        // Alice enters her room so the server reports her as inside it; the in-room icon depends
        // on that.
        session.post(aliceSid, "/api/rooms/entrance", "id", "" + room);
        session.signIn(me);
        // The in-room click goes through the app config's router. YWFunctionRouter is installed
        // for this test and swapped back in tearDown.
        RuntimeData.getInstance().getAppConfig().appFunctionRouter = new YWFunctionRouter();
        // Granted before the room is entered, so a check for audio recording finds it already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        // Makes ActivityManager report the conversation screen as the top task, since Robolectric
        // otherwise reports no running tasks.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_friend)).getRefreshableView();
        // Both friends, Bob and Alice, must be loaded before searching.
        ServerSession.idleUntil(() -> rows(list) == 2);

        ((EditText) activity.findViewById(R.id.edt_search)).setText("Ali");
        // Advances the main looper's clock by 600 ms so work the text change posted with a delay
        // gets to run. The next wait covers the server reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ServerSession.idleUntil(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Alice", ((TextView) row.findViewById(R.id.friend_user_name)).getText().toString());

        View inRoom = row.findViewById(R.id.img_friend_show_inhouse);
        assertEquals(View.VISIBLE, inRoom.getVisibility());
        inRoom.performClick();
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        // The room id in the UserForm extra must be the room Alice created and entered.
        assertEquals(room, ((UserForm) started[0].getSerializableExtra("param")).room_id);
    }

    /**
     * Counts data rows only, leaving out the header and footer views the pull-to-refresh list
     * adds.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
