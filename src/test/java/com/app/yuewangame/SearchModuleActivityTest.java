/*
 * Exercises the search screen's room and user pages against a local test server. open builds
 * SearchModuleActivity, waits for its three fragments and makes it the top task; search types a
 * word and presses the search button; firstRow waits for data and lays the list out so row views
 * exist; roomEnteredBy catches the local broadcast that asks to enter a room. Tests take fragment
 * 0 as the room page and fragment 1 as the user page. Only one controller is stored, and tearDown
 * destroys it before stopping the server.
 */
package com.app.yuewangame;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.yuewangame.fragment.FriendSearchFragment;
import com.app.yuewangame.fragment.RoomSearchFragment;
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
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Searching by a typed word lists the matching rooms and users; tapping one opens that room or profile. */
@RunWith(RobolectricTestRunner.class)
public class SearchModuleActivityTest {
    private ServerSession session;
    /**
     * Set by open; null if a test failed before opening, which tearDown checks for.
     */
    private ActivityController<SearchModuleActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    /**
     * Waits for all three fragments because the tests index getFragments directly, and an early
     * call would return too few or throw on the index.
     */
    private SearchModuleActivity open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(SearchModuleActivity.class, intent).setup();
        final SearchModuleActivity activity = controller.get();
        ServerSession.idleUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        // The device's top task holds the search screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return activity;
    }

    /**
     * Returns the list at once without waiting; callers wait through firstRow or on a view's
     * visibility.
     */
    private static ListView search(View page, String word) {
        ((EditText) page.findViewById(R.id.edit_search_content)).setText(word);
        page.findViewById(R.id.txt_search).performClick();
        return ((PullToRefreshListView) page.findViewById(R.id.lst_view_room)).getRefreshableView();
    }

    /**
     * The adapter count includes the pull-to-refresh header and footer views; a count of 3 with
     * one header and one footer is 1 real row.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * A ListView creates child views only during layout, so the list is measured and laid out at
     * 480 by 800 after the data arrives; index getHeaderViewsCount skips header children, so with
     * one header the first data row is child 1.
     */
    private static View firstRow(final ListView list) throws Exception {
        ServerSession.idleUntil(() -> rows(list) > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(list.getHeaderViewsCount());
    }

    /** The room the app is asked to enter (the broadcast the home screen acts on) when the view is tapped. */
    private static int roomEnteredBy(View tapped) throws Exception {
        // Zero means no broadcast yet; idleUntil below waits for a non-zero room id.
        final int[] entered = new int[1];
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                entered[0] = ((UserForm) intent.getSerializableExtra("param")).room_id;
            }
        };
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // Registered before the click so a broadcast sent during performClick is caught, and
        // removed in finally so a timeout leaves no receiver behind for later tests.
        broadcasts.registerReceiver(receiver, new IntentFilter("enterchatroom from chatroom"));
        try {
            tapped.performClick();
            ServerSession.idleUntil(() -> entered[0] != 0);
            return entered[0];
        } finally {
            broadcasts.unregisterReceiver(receiver);
        }
    }

    @Test
    public void roomFoundByNameOpensThatRoom() throws Exception {
        JsonObject host = session.newUser();
        // A second room whose name does not match, so a single row shows that the search filtered
        // by name.
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/create", "name", "quiet corner");
        int room = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "night songs").get("id").getAsInt();
        session.signIn(session.newUser());
        SearchModuleActivity activity = open(new Intent());

        RoomSearchFragment page = (RoomSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = search(page.getView(), "night songs");
        View row = firstRow(list);
        assertEquals(1, rows(list));
        // The tap target inside the row is layout_go_room, not the row itself.
        assertEquals(room, roomEnteredBy(row.findViewById(R.id.layout_go_room)));
    }

    /** A hot search category on the home tab opens the search with that category's rooms already listed. */
    @Test
    public void categoryFromHomeListsOnlyItsRooms() throws Exception {
        // Two rooms under different tag ids; only the room tagged 62 should appear, because the
        // form below asks for 62.
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/create", "name", "night songs", "room_tag_ids", "62");
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/create", "name", "small talk", "room_tag_ids", "61");
        session.signIn(session.newUser());
        // What HotFragment's category grid passes.
        UserForm form = new UserForm();
        form.nickName = "Music";
        form.search_Type = "62";
        SearchModuleActivity activity = open(new Intent().putExtra("param", form));

        RoomSearchFragment page = (RoomSearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // No word is typed here: the list must fill from the intent's form alone.
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.lst_view_room)).getRefreshableView();
        View row = firstRow(list);
        assertEquals(1, rows(list));
        assertEquals("night songs", ((TextView) row.findViewById(R.id.txt_room_name)).getText().toString());
    }

    @Test
    public void userFoundByNicknameOpensTheirProfile() throws Exception {
        JsonObject other = session.newUser();
        // The name is set through the server, and the search below uses only an inner part of it,
        // so matching is not limited to the start of a nickname.
        session.post(other.get("sid").getAsString(), "/api/users/update", "nickname", "MoonWalker");
        session.signIn(session.newUser());
        SearchModuleActivity activity = open(new Intent());

        FriendSearchFragment page = (FriendSearchFragment) activity.getSupportFragmentManager().getFragments().get(1);
        firstRow(search(page.getView(), "oonWalk")).findViewById(R.id.img_avatar).performClick();
        // The profile is started from the activity itself, so its own shadow holds the intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(other.get("id").getAsInt(), ((UserForm) started.getSerializableExtra("param")).user_id);
    }

    @Test
    public void userFoundInARoomIsFollowedIntoIt() throws Exception {
        JsonObject host = session.newUser();
        int room = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "night songs").get("id").getAsInt();
        // The host enters his room so his result row shows the house icon, and tapping that icon
        // must enter the room he is in.
        session.post(host.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + room);
        session.signIn(session.newUser());
        SearchModuleActivity activity = open(new Intent());

        FriendSearchFragment page = (FriendSearchFragment) activity.getSupportFragmentManager().getFragments().get(1);
        View row = firstRow(search(page.getView(), host.get("nickname").getAsString()));
        assertEquals(View.VISIBLE, row.findViewById(R.id.icon_house).getVisibility());
        assertEquals(room, roomEnteredBy(row.findViewById(R.id.icon_house)));
    }

    /** The hot words under the box are the busiest rooms' names; tapping one searches it and keeps it in the history. */
    @Test
    public void hotWordTappedSearchesItAndIsKeptInTheHistory() throws Exception {
        JsonObject host = session.newUser();
        // Lullabies is entered by its host while Chatter is not, so Lullabies is busier and comes
        // first of the two hot words.
        int room = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "Lullabies").get("id").getAsInt();
        session.post(host.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + room);
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/create", "name", "Chatter");
        session.signIn(session.newUser());
        SearchModuleActivity activity = open(new Intent());

        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        final ViewGroup hot = (ViewGroup) page.findViewById(R.id.flow_layout_hotsearch);
        ServerSession.idleUntil(() -> hot.getChildCount() == 2);
        TextView first = (TextView) hot.getChildAt(0);
        assertEquals("Lullabies", first.getText().toString());
        first.performClick();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lst_view_room)).getRefreshableView();
        firstRow(list);
        assertEquals(1, rows(list));
        // Read after the result list filled, by which point the tapped word must head the history.
        ViewGroup history = (ViewGroup) page.findViewById(R.id.flow_layout_history);
        assertEquals("Lullabies", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void wordNothingMatchesShowsTheNoResultNoticeUntilCleared() throws Exception {
        session.post(session.newUser().get("sid").getAsString(), "/api/rooms/create", "name", "night songs");
        session.signIn(session.newUser());
        SearchModuleActivity activity = open(new Intent());

        final View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        search(page, "karaoke");
        // The empty notice appears only after the search answers, so the test waits for it; the
        // result list is then hidden.
        ServerSession.idleUntil(() -> page.findViewById(R.id.rl_search_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.layout_lst_view).getVisibility());

        // Clearing the box must hide the notice and bring back the search box and the default
        // view.
        page.findViewById(R.id.img_remove).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.rl_search_empty).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_defalut_view).getVisibility());
    }
}
