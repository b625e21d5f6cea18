package com.app.chatRoom;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoomUserListActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void listsTheRoomsUsersWithTheHostFirst() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        String hostSid = host.get("sid").getAsString();
        int roomId = session.post(hostSid, "/api/rooms/create", "name", "users").get("id").getAsInt();
        session.post(hostSid, "/api/rooms/entrance", "id", "" + roomId);
        session.post(guest.get("sid").getAsString(), "/api/rooms/entrance", "id", "" + roomId);
        session.signIn(host);

        UserForm form = new UserForm();
        form.room_id = roomId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomUserListActivity.class);
        intent.putExtra("param", form);
        RoomUserListActivity activity = Robolectric.buildActivity(RoomUserListActivity.class, intent).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_room_user)).getRefreshableView();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == 2);

        // The host comes first, marked as the room's owner.
        View hostRow = list.getAdapter().getView(0, null, list);
        assertEquals(host.get("nickname").getAsString(), ((TextView) hostRow.findViewById(R.id.txt_user_name)).getText().toString());
        assertEquals("房主", ((TextView) hostRow.findViewById(R.id.txt_user_role)).getText().toString());
        View guestRow = list.getAdapter().getView(1, null, list);
        assertEquals(guest.get("nickname").getAsString(), ((TextView) guestRow.findViewById(R.id.txt_user_name)).getText().toString());
    }
}
