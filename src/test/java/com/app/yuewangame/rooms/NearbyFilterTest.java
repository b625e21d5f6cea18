/*
 * Robolectric tests drive the nearby list and its filter screen against the server behind a
 * ServerSession, with location faked through Robolectric's shadows. The first test places a woman
 * and the signed-in user a few metres apart, with the user's saved filter set to men only. It
 * waits until the app has stored the device's coordinates and checks that the list is empty. It
 * then picks unlimited on the filter screen, saves, and checks that the server now holds 2. After
 * passing the result back, it expects exactly one row showing her nickname. The second test stops
 * the server, moves the distance slider on the filter screen that never loaded, and expects a
 * dialog instead of the screen closing. Touch input reuses CpMatchSettingsTest.slide.
 */
package com.app.yuewangame.rooms;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.RuntimeData;
import com.app.yuewangame.NearbySettingActivity;
import com.app.yuewangame.RoomNearbyActivity;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The nearby list's filter screen: the sex saved there is what the list shows when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class NearbyFilterTest {
    private ServerSession session;
    /**
     * Kept so tearDown can pause, stop and destroy the nearby screen; it stays null in the test
     * that never builds it.
     */
    private ActivityController<RoomNearbyActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The fix the app kept.
        RuntimeData.getInstance().latitude = "";
        // RuntimeData is a shared instance that outlives each test, and the wait on latitude in
        // the first test relies on it starting empty.
        RuntimeData.getInstance().longitude = "";
        session.stop();
    }

    @Test
    public void choosingAnySexListsTheWomanTheMenOnlyFilterHid() throws Exception {
        JsonObject woman = session.newUser();
        // Her coordinates are the ones the list's distance filter is measured against.
        session.post(woman.get("sid").getAsString(), "/api/users/update", "nickname", "Neighbour", "sex", "0",
                "latitude", "31.2305", "longitude", "121.4738");
        JsonObject me = session.newUser();
        // Auto-enlarge starts at 1; toggling the switch twice later returns it to this saved
        // value.
        session.post(me.get("sid").getAsString(), "/api/users/update", "nearby_sex", "1", "nearby_min_age", "18",
                "nearby_max_age", "27", "nearby_distance", "100", "nearby_is_auto_enlarge_distance", "1");
        session.signIn(me);
        // Permission, provider and last known location are all set before the nearby screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        // This location is about 0.0001 degrees from hers in each direction, well inside the saved
        // distance of 100.
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        controller = Robolectric.buildActivity(RoomNearbyActivity.class).setup();
        RoomNearbyActivity nearby = controller.get();
        final XRecyclerView list = (XRecyclerView) nearby.findViewById(R.id.prl_near_room);
        // Waits until the app has read the location and stored a latitude, before the filter
        // button is clicked.
        ServerSession.idleUntil(() -> RuntimeData.getInstance().latitude.length() > 0);
        nearby.findViewById(com.app.hx.R.id.iv_top_right).performClick();
        ShadowActivity.IntentForResult open = shadowOf(nearby).getNextStartedActivityForResult();
        assertEquals(NearbySettingActivity.class.getName(), open.intent.getComponent().getClassName());
        // Under the saved men-only filter she is hidden, so the list starts with no rows.
        assertEquals(0, list.getAdapter().getItemCount());

        final NearbySettingActivity settings = Robolectric.buildActivity(NearbySettingActivity.class, open.intent).setup().get();
        final TextView range = (TextView) settings.findViewById(R.id.txt_cp_setting_range);
        // The range label fills only after the saved filters arrive, so the clicks wait for it.
        ServerSession.idleUntil(() -> range.getText().length() > 0);
        settings.findViewById(R.id.txt_cp_unlimited).performClick();
        // The auto-enlarge switch turned off and on again leaves the sex choice to be saved.
        settings.findViewById(R.id.cb_cp_setting_range).performClick();
        settings.findViewById(R.id.cb_cp_setting_range).performClick();
        settings.findViewById(com.app.hx.R.id.btn_top_right).performClick();
        ServerSession.idleUntil(settings::isFinishing);
        assertEquals(2, session.get(me.get("sid").getAsString(), "/api/users/basic_info").get("nearby_sex").getAsInt());

        ShadowActivity result = shadowOf(settings);
        // Robolectric does not pass results between activities, so the filter screen's result
        // reaches the nearby screen by hand.
        shadowOf(nearby).receiveResult(open.intent, result.getResultCode(), result.getResultIntent());
        ServerSession.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        // The row is created and bound straight from the adapter, so the name check does not
        // depend on the list laying out its children.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("Neighbour", ((TextView) row.itemView.findViewById(R.id.txt_room_name)).getText().toString());
    }

    @Test
    public void distanceMovedWhileTheSavedFiltersCouldNotLoadAsksBeforeBeingDropped() throws Exception {
        session.signIn(session.newUser());
        // The phone is offline.
        session.server.stop();
        // Built with no intent, as no nearby screen opened it here.
        NearbySettingActivity settings = Robolectric.buildActivity(NearbySettingActivity.class).setup().get();
        // The user backs out of the loading that never ends.
        ShadowDialog.getLatestDialog().cancel();
        // Starts from 0 because no saved distance was ever shown.
        CpMatchSettingsTest.slide((RangeSeekBar) settings.findViewById(R.id.seekBar_cp_setting_range), 0, 60);
        settings.findViewById(com.app.hx.R.id.iv_top_left).performClick();
        // The loading dialog was cancelled earlier, so the showing dialog is a new one raised by
        // the back press.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(settings.isFinishing());
    }
}
