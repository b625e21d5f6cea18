/*
 * Robolectric tests of the nearby list, each run against a fresh ServerSession. A test seeds users
 * and rooms with session posts, signs a viewer in, gives the device a GPS fix through locate(),
 * then builds the screen and polls with ServerSession.idleUntil until the list or the server
 * reaches the expected state. Seeding and locate() always run before any screen is built. The
 * fields hold what tearDown must undo: the activity controller, the home screen, and the banners
 * FRuntimeData held before the test, which tearDown restores along with clearing the coordinates
 * RuntimeData kept, because both are shared singletons that outlive a single test.
 */
package com.app.yuewangame.rooms;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.chatRoom.ChatRoomActivity;
import com.app.chatRoom.ServerSession;
import com.app.model.FRuntimeData;
import com.app.model.RuntimeData;
import com.app.model.protocol.bean.BannerP;
import com.app.yuewangame.RoomNearbyActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "People nearby" (the found tab's entry): the device's fix lists the users near it, nearest first; a user's house icon enters their room; banners head the list. */
@RunWith(RobolectricTestRunner.class)
public class NearbyPeopleTest {
    /**
     * Built anew in setUp for every test and stopped last, in tearDown's finally block.
     */
    private ServerSession session;
    /**
     * Null in tests that never build RoomNearbyActivity through a controller, so tearDown checks
     * it before winding the activity down.
     */
    private ActivityController<RoomNearbyActivity> controller;
    private HomeScreen home;
    /**
     * The banners cached before the test, which may be null; the banner test overwrites the cache
     * with the server's banners, so tearDown puts this value back.
     */
    private BannerP bannersBefore;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        bannersBefore = FRuntimeData.getInstance().getBannerP();
    }

    /** The device knows where it is. */
    private static void locate() {
        // Permission is granted before the fix is set, so the app's location check passes; the
        // third test takes it away again afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The location stubs in this document read only enabled providers (getProviders(true)), so
        // the GPS provider must be switched on or its last-known fix is never seen.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The neighbour seeded at 31.2305, 121.4738 is 0.0001 degrees off each way, about 11 m
        // north and 10 m east; the far user at 31.30, 121.50 is about 7.7 km north and 2.5 km
        // east, roughly 8 km away.
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        // The stubs choose among last-known fixes by getTime, keeping the newest, so a current
        // timestamp makes this fix the one they report.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @After
    public void tearDown() throws Exception {
        // The finally block makes sure the server session stops even when winding down the
        // activity or closing the home screen throws.
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            // Restored before the next test builds a screen, so banners from the banner test never
            // head another test's list.
            FRuntimeData.getInstance().setBannerP(bannersBefore);
            // The fix the app kept.
            RuntimeData.getInstance().latitude = "";
            // Both coordinates are blanked so the next test starts without this test's position.
            RuntimeData.getInstance().longitude = "";
            // Null when a test failed before building the home screen.
            if (home != null) {
                home.close();
            }
        } finally {
            session.stop();
        }
    }

    @Test
    public void nearbyUsersListNearestFirstAndTheHouseIconEntersTheirRoom() throws Exception {
        JsonObject far = session.newUser();
        // The far user is about 8 km away and should be listed second.
        session.post(far.get("sid").getAsString(), "/api/users/update", "nickname", "Faraway", "latitude", "31.30", "longitude", "121.50");
        JsonObject host = session.newUser();
        String hostSid = host.get("sid").getAsString();
        session.post(hostSid, "/api/users/update", "nickname", "NextDoor", "latitude", "31.2305", "longitude", "121.4738");
        int room = session.post(hostSid, "/api/rooms/create", "name", "night songs").get("id").getAsInt();
        // The host enters the room they created, and the end of the test checks that this room id
        // is the one the house icon leads to.
        session.post(hostSid, "/api/rooms/entrance", "id", "" + room);
        // The signed-in viewer is a third user; the count of 2 expected below covers only the two
        // seeded neighbours, not the viewer.
        session.signIn(session.newUser());
        locate();

        // The found tab's "nearby" entry.
        home = new HomeScreen();
        home.home.findViewById(R.id.view_found).performClick();
        home.home.findViewById(R.id.ll_find_nearby).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the application shadow and then built by hand with its extras.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomNearbyActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(RoomNearbyActivity.class, intent).setup();
        RoomNearbyActivity activity = controller.get();
        HomeScreen.onTop(activity);

        final XRecyclerView list = (XRecyclerView) activity.findViewById(R.id.prl_near_room);
        // The list loads asynchronously, so the loop idles until both users are present.
        ServerSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Row 0 is created and bound by hand, with no layout pass, to read the nearest user's row;
        // NextDoor, about 15 m away, must come before Faraway.
        RecyclerView.ViewHolder first = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        assertEquals("NextDoor", ((TextView) first.itemView.findViewById(R.id.txt_room_name)).getText().toString());
        View house = first.itemView.findViewById(R.id.icon_nearby_home);
        assertEquals(View.VISIBLE, house.getVisibility());

        house.performClick();
        final Intent[] started = new Intent[1];
        // A one-element array holds the intent because a lambda cannot assign a local variable;
        // the loop idles until an activity start is recorded.
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ChatRoomActivity.class.getName(), started[0].getComponent().getClassName());
        // The room info the app stored must be the room the host entered, not just any chat room.
        assertEquals(room, FRuntimeData.getInstance().getLiveRoomInfoP().getId());
    }

    /** The server's nearby banner heads the list; a tap on it is counted on the server. */
    @Test
    public void bannerHeadsTheListAndItsTapIsCounted() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        locate();
        // The banners the start screen cached.
        FRuntimeData.getInstance().setBannerP(new Gson().fromJson(session.get(me.get("sid").getAsString(), "/api/banners"), BannerP.class));
        home = new HomeScreen();
        // Built with no intent, unlike the first test, because no tab click precedes it.
        controller = Robolectric.buildActivity(RoomNearbyActivity.class).setup();
        final XRecyclerView list = (XRecyclerView) controller.get().findViewById(R.id.prl_near_room);
        ServerSession.idleUntil(() -> {
            // RecyclerView creates row and header views only during layout, so every poll measures
            // and lays the list out at 480 by 800; until then findViewById returns null for the
            // banner.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findViewById(R.id.banner) != null;
        });
        // The banner's first child is taken as the container of its pages, and its first page is
        // tapped.
        ViewGroup pages = (ViewGroup) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();

        // Reads the banners with no sid and polls until the first nearby banner's clicks count on
        // the server reaches 1.
        ServerSession.idleUntil(() -> session.get(null, "/api/banners").getAsJsonArray("near_banners").get(0).getAsJsonObject().get("clicks").getAsInt() == 1);
    }

    /** The home's Nearby tab asks for the location; once the user allows it in the prompt, the people nearby are listed. */
    @Test
    public void homeNearbyTabListsPeopleOnceLocationIsAllowed() throws Exception {
        JsonObject neighbour = session.newUser();
        session.post(neighbour.get("sid").getAsString(), "/api/users/update", "nickname", "NextDoor", "latitude", "31.2305", "longitude", "121.4738");
        JsonObject me = session.newUser();
        session.signIn(me);
        locate();
        // Denied after locate(), so a fix exists but the app has to ask for the permission, which
        // produces the prompt read below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home = HomeScreen.afterBoot(session, me.get("sid").getAsString());
        Fragment tab = home.roomTab("Nearby");

        // the system's prompt, answered "allow"
        ShadowActivity.IntentForResult prompt = shadowOf(home.home).getNextStartedActivityForResult();
        // Granted before the result is delivered, so any permission check the app makes on
        // receiving the result already succeeds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The extras carry the permission names and their grant results as parallel arrays, in the
        // form the platform's permission prompt returns.
        Intent allowed = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(home.home).receiveResult(prompt.intent, Activity.RESULT_OK, allowed);

        final XRecyclerView list = (XRecyclerView) tab.getView().findViewById(R.id.prl_near_room);
        // One row means the neighbour alone; the signed-in user is not listed.
        ServerSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
    }
}
