/*
 * Checks music search: typing a name, tapping search, and tapping a result's download control both
 * adds the song to the user's list on the server and starts a service. The app signs in as a fresh
 * user, and the test polls the server until the app's request is reflected there. tearDown closes
 * the screen and empties the app's shared history list so the next test starts without it.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchMusicActivityTest {
    private ServerSession session;
    /**
     * Null if the test failed before building the screen; tearDown then only clears shared state
     * and stops the session.
     */
    private ActivityController<SearchMusicActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The history list lives on the FRuntimeData singleton, which outlives the test, so
        // entries left here would leak into later tests.
        FRuntimeData.getInstance().getList_history().clear();
        session.stop();
    }

    @Test
    public void aSongFoundByItsNameIsAddedToMyMusic() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);

        controller = Robolectric.buildActivity(SearchMusicActivity.class).setup();
        SearchMusicActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.edt_music_search)).setText("Rain");
        activity.findViewById(R.id.tv_search).performClick();
        final PullToRefreshListView results = (PullToRefreshListView) activity.findViewById(R.id.prl_search_music);
        final ListView list = results.getRefreshableView();
        // The results list becomes visible only after the search reply is handled on the main
        // looper.
        ServerSession.idleUntil(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getCount());
        // A ListView creates its row views only during layout, so without this measure and layout
        // getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals("Rain", ((TextView) list.getChildAt(0).findViewById(R.id.tv_music_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.cpb_download_status).performClick();
        final String sid = me.get("sid").getAsString();
        // The download tap reaches the server asynchronously; the test waits until exactly one
        // music is on the user's list.
        ServerSession.idleUntil(() -> session.get(sid, "/api/users/musics").getAsJsonArray("musics").size() == 1);
        JsonArray mine = session.get(sid, "/api/users/musics").getAsJsonArray("musics");
        assertEquals("Rain", mine.get(0).getAsJsonObject().get("name").getAsString());
        // The tap also starts a service; the first one queued in the shadow application is taken
        // and its "type" extra is compared.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(110, download.getIntExtra("type", 0));
    }
}
