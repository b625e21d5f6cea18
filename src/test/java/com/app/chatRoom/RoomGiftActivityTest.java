/*
 * Checks that RoomGiftActivity lists a gift sent in a room together with its sender's name. The
 * guest enters the host's room, is given diamonds in the store, and sends the first gift of the
 * catalogue to the host, naming the room. The host then signs in and opens the activity with the
 * room id in a UserForm under "param".
 */
package com.app.chatRoom;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoomGiftActivityTest {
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
    public void giftSentInTheRoomIsListedWithItsSender() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        String hostSid = host.get("sid").getAsString();
        String guestSid = guest.get("sid").getAsString();
        int roomId = session.post(hostSid, "/api/rooms/create", "name", "gifts").get("id").getAsInt();
        // The guest enters first, so the gift sent below is sent inside this room.
        session.post(guestSid, "/api/rooms/entrance", "id", "" + roomId);
        // The balance is raised directly in the store so the guest can pay for the gift.
        session.server.store.need(guest.get("id").getAsInt()).diamond += 100;
        // The first gift the catalogue returns; its id and name are reused below.
        JsonObject gift = session.get(guestSid, "/api/gifts").getAsJsonArray("gifts").get(0).getAsJsonObject();
        session.post(guestSid, "/api/gifts", "gift_id", gift.get("id").getAsString(), "gift_num", "1",
                "user_id", host.get("id").getAsString(), "id", "" + roomId);
        session.signIn(host);

        UserForm form = new UserForm();
        form.room_id = roomId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomGiftActivity.class);
        intent.putExtra("param", form);
        RoomGiftActivity activity = Robolectric.buildActivity(RoomGiftActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recy_list_gift);
        final View loading = activity.findViewById(R.id.rl_gif_loading);
        // The loading view turning GONE marks the list's reply as handled, so the item count is
        // read only after that.
        ServerSession.idleUntil(() -> loading.getVisibility() == View.GONE);

        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // findViewById returns the first match among the rows, and there is only one row.
        TextView sender = (TextView) list.findViewById(R.id.txt_sender_name);
        assertEquals(guest.get("nickname").getAsString(), sender.getText().toString());
        assertEquals(gift.get("name").getAsString(), ((TextView) list.findViewById(R.id.txt_gift_name)).getText().toString());
    }
}
