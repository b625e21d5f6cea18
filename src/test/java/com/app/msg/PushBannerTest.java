package com.app.msg;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.RoomHistoryActivity;
import com.app.chatRoom.ServerSession;
import com.app.controller.ControllerHub2;
import com.app.form.UserForm;
import com.app.message.MessageManager;
import com.app.model.form.NotificationForm;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.rooms.HomeScreen;
import com.app.yuewangame.service.YWService;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What reaches the running app from outside: a pushed notice drops down over the home screen, and an app:// link opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushBannerTest {
    /**
     * Server session the tests create users and rooms on; tearDown stops it last, in a finally
     * block.
     */
    private ServerSession session;
    /**
     * Stays null unless a test builds YWService, so tearDown destroys it only when it was created.
     */
    private ServiceController<YWService> service;
    private HomeScreen screen;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        JsonObject me = session.newUser();
        session.signIn(me);
        // the home screen, on top of the device's tasks
        screen = new HomeScreen();
        home = screen.home;
    }

    @After
    public void tearDown() throws Exception {
        // MessageManager is a process-wide singleton, so leftover notices are drained here or the
        // next test would start with a queue; the session is stopped in finally even if an earlier
        // step throws.
        try {
            if (service != null) {
                service.destroy();
            }
            while (MessageManager.getInstance().hasMessages()) {
                MessageManager.getInstance().removeFirst();
            }
            if (screen != null) {
                screen.close();
            }
        } finally {
            session.stop();
        }
    }

    @Test
    public void pushedNoticeDropsDownOverTheHomeScreen() throws Exception {
        // A real user gives client_url an id the server knows.
        JsonObject other = session.newUser();
        // The app's message service, as it runs while the app is up.
        service = Robolectric.buildService(YWService.class).create();

        int otherId = other.get("id").getAsInt();
        // The sink_notice action carries the title and content shown in the row, plus a client_url
        // naming the other user's detail page.
        String payload = "{\"action\":\"sink_notice\",\"title\":\"System\",\"content\":\"Someone follows you\","
                + "\"client_url\":\"app://users/other_detail?user_id=" + otherId + "\"}";
        Intent push = new Intent();
        push.putExtra("action", 10001);
        push.putExtra("payload", payload.getBytes("UTF-8"));
        // onReceive is called directly, so no broadcast is sent or routed.
        new MsgReceiver().onReceive(home, push);
        final ListView list = (ListView) home.findViewById(com.app.baseProduct.R.id.listView_message);
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);

        // The list's parent is the container that is shown or hidden, so its visibility tells
        // whether the notice is up.
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        // A fresh row is built from adapter position 0 with no recycled view, so the text read is
        // what the adapter binds now.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("System", ((TextView) row.findViewById(com.app.baseProduct.R.id.tv_name)).getText().toString());
        assertEquals("Someone follows you", ((TextView) row.findViewById(com.app.baseProduct.R.id.txt_body)).getText().toString());
    }

    /**
     * The title is placed into the JSON unescaped, so it must not contain quotes. The push has no
     * client_url, and "-" fills the content.
     */
    private void sinkNotice(String title) throws Exception {
        Intent push = new Intent();
        push.putExtra("action", 10001);
        push.putExtra("payload", ("{\"action\":\"sink_notice\",\"title\":\"" + title + "\",\"content\":\"-\"}").getBytes("UTF-8"));
        new MsgReceiver().onReceive(home, push);
    }

    /**
     * Position 0 is the notice that is showing, so its title tells which queued notice is up.
     */
    private static String shownTitle(ListView list) {
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(com.app.baseProduct.R.id.tv_name)).getText().toString();
    }

    @Test
    public void noticesAfterLeavingARoomScreenDropDownInTurnAndThenHide() throws Exception {
        service = Robolectric.buildService(YWService.class).create();
        // a room screen opened over home and left again
        Instrumentation instrumentation = new Instrumentation();
        instrumentation.callActivityOnPause(home);
        ActivityController<RoomHistoryActivity> room = Robolectric.buildActivity(RoomHistoryActivity.class).setup();
        room.pause().stop().destroy();
        instrumentation.callActivityOnResume(home);

        final ListView list = (ListView) home.findViewById(com.app.baseProduct.R.id.listView_message);
        sinkNotice("First");
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        // First has now been showing for one second when Second arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sinkNotice("Second");
        // The newer notice takes row 0 at once; First waits in the queue.
        ServerSession.idleUntil(() -> "Second".equals(shownTitle(list)));
        // the first one's time is up: the second goes and the first, still queued, shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("First", shownTitle(list));
        assertEquals(View.VISIBLE, ((View) list.getParent()).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the queue empty, the whole container is hidden, not just emptied.
        assertEquals(View.GONE, ((View) list.getParent()).getVisibility());
    }

    /** A finger's tap on the shown notice row: down and up, as the screen delivers it. */
    private static void tapShownRow(ListView list) {
        // Measuring 1080 wide exactly and at most 1920 tall, then laying out, creates the list's
        // child views; getChildAt(0) returns null before layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        View root = list.getChildAt(0).findViewById(com.app.baseProduct.R.id.layout_root);
        long now = SystemClock.uptimeMillis();
        // Both events hit (5, 5), inside layout_root, 50 ms apart, so they make a tap rather than
        // a long press.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // Runs the click work the touch posted to the main looper, so callers can read the row
        // right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachNoticeShownInTurnIsDismissedByATap() throws Exception {
        service = Robolectric.buildService(YWService.class).create();
        final ListView list = (ListView) home.findViewById(com.app.baseProduct.R.id.listView_message);
        sinkNotice("First");
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        sinkNotice("Second");
        ServerSession.idleUntil(() -> "Second".equals(shownTitle(list)));

        // Tapping Second removes it, and First, still queued, takes row 0.
        tapShownRow(list);
        assertEquals("First", shownTitle(list));
        // the row the tapped notice left is the one that now shows the first notice
        tapShownRow(list);
        // After both taps the shared queue is empty.
        assertFalse(MessageManager.getInstance().hasMessages());
    }

    @Test
    public void roomLinkEntersTheRoom() throws Exception {
        JsonObject host = session.newUser();
        // The room is created by a separate host user, so the signed-in user enters a room that is
        // not their own.
        int roomId = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "linked").get("id").getAsInt();

        // A banner, menu or pushed client_url hands its link to the app's router.
        ControllerHub2.getEventDispatcher().openWeex("app://rooms/detail?id=" + roomId);
        // A one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes it from the queue, so a second call would not return it.
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        // The room id reaches ChatRoomActivity inside a UserForm stored under the "param" extra.
        assertEquals(roomId, ((UserForm) started[0].getSerializableExtra("param")).room_id);
    }

    /** Hands a Getui push for the given room to the app's push receiver. */
    private void push(String fields, int roomId) throws Exception {
        // The fields are spliced in as JSON members ahead of client_url, so they must be valid
        // members without enclosing braces.
        String payload = "{" + fields + ",\"client_url\":\"app://rooms/detail?id=" + roomId + "\"}";
        Intent push = new Intent();
        push.putExtra("action", 10001);
        push.putExtra("payload", payload.getBytes("UTF-8"));
        new MsgReceiver().onReceive(home, push);
    }

    private int newRoom(String name) throws Exception {
        JsonObject host = session.newUser();
        return session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", name).get("id").getAsInt();
    }

    /**
     * Same wait and checks as roomLinkEntersTheRoom: the next started activity must be
     * ChatRoomActivity, with this room id in its "param" UserForm.
     */
    private void assertRoomOpened(int roomId) throws Exception {
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(roomId, ((UserForm) started[0].getSerializableExtra("param")).room_id);
    }

    @Test
    public void tappingAPushInTheNotificationBarOpensItsLink() throws Exception {
        int firstRoom = newRoom("pushed");
        int secondRoom = newRoom("pushed later");
        service = Robolectric.buildService(YWService.class).create();

        // Two pushes with different ids, times and titles, each linking to its own room.
        push("\"id\":7,\"created_at\":1700000000,\"title\":\"Live now\",\"body\":\"Your friend opened a room\"", firstRoom);
        push("\"id\":8,\"created_at\":1700000060,\"title\":\"Live again\",\"body\":\"Another friend opened a room\"", secondRoom);
        NotificationManager bar = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // each push keeps its own notification; the later one is tapped
        ServerSession.idleUntil(() -> shadowOf(bar).getAllNotifications().size() == 2);
        Notification posted = null;
        // The loop keeps the notification titled "Live again"; it does not rely on the order the
        // bar returns.
        for (Notification n : shadowOf(bar).getAllNotifications()) {
            if ("Live again".equals(shadowOf(n).getContentTitle().toString())) {
                posted = n;
            }
        }
        // the tap reports this push's id to the server
        NotificationForm form = (NotificationForm) shadowOf(posted.contentIntent).getSavedIntent().getSerializableExtra("param");
        assertEquals("8", form.getPushId());

        // Sending the pending intent plays the tap; the started screen must be the second room,
        // not the first.
        posted.contentIntent.send();
        assertRoomOpened(secondRoom);
    }

    @Test
    public void aPushTheVendorAlreadyShowedOpensItsLinkAtOnce() throws Exception {
        int roomId = newRoom("vendor pushed");
        service = Robolectric.buildService(YWService.class).create();

        // With push_type "notification", the receiver opens the link itself and posts nothing to
        // the bar, as the next two checks require.
        push("\"id\":9,\"created_at\":1700000120,\"push_type\":\"notification\",\"title\":\"Live now\"", roomId);
        assertRoomOpened(roomId);
        NotificationManager bar = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(bar).getAllNotifications().size());
    }
}
