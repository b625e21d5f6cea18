/*
 * Checks that PKHistoryActivity lists the PK of the current room with the host on the left and the
 * guest on the right. The test creates the room and starts the PK through the API, then signs in
 * as the host. It sets FRuntimeData's current room before building the activity. tearDown puts
 * that shared room id back to 0.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PKHistoryActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        // The room screens compare against the current room id; later tests start outside any room.
        FRuntimeData.getInstance().setCurrentRoomId(0);
        session.stop();
    }

    @Test
    public void currentRoomsPkIsListedWithBothSides() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        String hostSid = host.get("sid").getAsString();
        int roomId = session.post(hostSid, "/api/rooms/create", "name", "pk").get("id").getAsInt();
        // The host is the left side and the guest the right, and the PK time is "1"; every form
        // value is passed as a string.
        session.post(hostSid, "/api/rooms/initiate_pk", "id", "" + roomId, "left_pk_user_id", host.get("id").getAsString(),
                "right_pk_user_id", guest.get("id").getAsString(), "pk_time", "1");
        session.signIn(host);
        // Set before the activity is built, to the room where the PK was started.
        FRuntimeData.getInstance().setCurrentRoomId(roomId);

        PKHistoryActivity activity = Robolectric.buildActivity(PKHistoryActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.lst_view_pk)).getRefreshableView();
        // Exactly one row, for the single PK started above.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_null_history).getVisibility());
        // getView with no recycled view builds the row without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(host.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.txt_left_name)).getText().toString());
        assertEquals(guest.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.txt_right_name)).getText().toString());
    }
}
