package com.app.yuewangame;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.ServerSession;
import com.app.chat.ChatHelper;
import com.app.form.MessageChatForm;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.util.PreferenceUtil;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;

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

/** A link of the app's own scheme, opened from outside, starts the launcher screen and ends in the room it names. */
@RunWith(RobolectricTestRunner.class)
public class AppLinkTest {
    private ServerSession session;
    private int roomId;
    /**
     * Read when each test instance is built, so tearDown can put back the channel name the screens
     * change.
     */
    private final String channelBefore = FRuntimeData.getInstance().getCurrentChannelName();

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        JsonObject me = session.newUser();
        session.signIn(me);
        // Set here and set back to false in tearDown, since preferences outlive the test.
        PreferenceUtil.getInstance().putBoolean("perfect_customer", true);
        JsonObject host = session.newUser();
        roomId = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "linked").get("id").getAsInt();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
        // Only activities started by the link itself are then seen by open.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        try {
            // what the home screens and the room's entry left behind
            FRuntimeData.getInstance().setLiveRoomInfoP(null);
            FRuntimeData.getInstance().setCurrentChannelName(channelBefore);
            FRuntimeData.getInstance().setCurrentRoomId(0);
            PreferenceUtil.getInstance().putBoolean("perfect_customer", false);
            PreferenceUtil.getInstance().putInt("music_user_id", 0);
            ChatHelper.getInstance().logoutWithCallback(false, null);
            AgoraHelper.getInstance().logout();
            // Polls until the Agora logout takes effect, so the next test starts logged out.
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            session.stop();
        }
    }

    /** Opens the link as the system does and follows the screens it starts; returns how many home screens opened before the room. */
    private int follow(String link) throws Exception {
        Intent room = open(link, ChatRoomActivity.class);
        // The room the link ends in must be the one setUp created.
        assertEquals(roomId, ((UserForm) room.getSerializableExtra("param")).room_id);
        return homes;
    }

    /** Home screens that the last opened link started. */
    private int homes;

    /**
     * Opens the link as the system does and follows the screens it starts until one of this class starts after a home
     * screen (one started before it ends up under the home screen); returns its intent.
     */
    private Intent open(String link, Class<?> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity picks the activity registered for this URI, as the system would; the
        // assertion requires it to be SplashActivity.
        view.setClassName(app, app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        assertEquals(SplashActivity.class.getName(), view.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, view).setup();
        homes = 0;
        // Each round moves the main looper 500 ms forward so delayed starts fire, and sleeps 20 ms
        // when nothing started, for up to 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(20);
            } else if (next.getComponent().getClassName().equals(HomeActivity.class.getName())) {
                homes++;
                // The home screen is actually created, so whatever it starts in turn joins the
                // queue.
                HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
                // the device's top task holds the home screen
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = home.getComponentName();
                // Code that inspects running tasks now sees the home screen on top.
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            } else if (next.getComponent().getClassName().equals(screen.getName()) && homes > 0) {
                return next;
            }
        }
        throw new AssertionError("the link opened no " + screen.getSimpleName() + "; home screens: " + homes);
    }

    @Test
    public void roomDetailLinkOpensHomeAndThenTheRoom() throws Exception {
        // Exactly one home screen must open before the room.
        assertEquals(1, follow("kakazhibo://rooms/detail?id=" + roomId));
    }

    @Test
    public void roomLinkOpensOneHomeAndThenTheRoom() throws Exception {
        assertEquals(1, follow("kakazhibo://room?room_id=" + roomId));
    }

    @Test
    public void messageLinkOpensTheChatWithThatUser() throws Exception {
        JsonObject peer = session.newUser();
        // A chat link has no room, so open is called directly with ChatActivity as the target.
        Intent chat = open("kakazhibo://messages/show?user_id=" + peer.get("id").getAsInt(), ChatActivity.class);
        // toUserId holds the user id as a string, so it is compared with the id read as a string.
        assertEquals(peer.get("id").getAsString(), ((MessageChatForm) chat.getSerializableExtra("param")).toUserId);
    }

    @Test
    public void sharedRoomLinkOpensTheRoom() throws Exception {
        assertEquals(1, follow("kakazhibo://share?room_id=" + roomId));
    }
}
