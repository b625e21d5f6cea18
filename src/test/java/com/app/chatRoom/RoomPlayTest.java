/*
 * Robolectric tests of play inside a voice room: sending an emoji from a seat, resending a gift
 * with the combo button, and the host switching sound quality. To see what the room sends on its
 * channel, listener logs a second signalling client into the same channel and records the text of
 * every channel message in a shared list. heardWith searches that list for one message that holds
 * all of the given fragments. Tests poll with ServerSession.idleUntil until such a message or the
 * expected server state turns up, and they always log the listener out in finally so it does not
 * outlive the test. menuItem finds an entry in the "more" grid by its title.
 */
package com.app.chatRoom;

import android.view.View;
import android.widget.GridView;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Playing in a voice room: emojis on the seats and gifts sent again from the combo button. */
@RunWith(RobolectricTestRunner.class)
public class RoomPlayTest extends VoiceRoomCase {
    /** Another member of the room's channel; what it hears goes into heard. */
    private AgoraAPIOnlySignal listener(final java.util.List<String> heard) {
        // Uses the room activity as context and the app id of the room just entered, so listener
        // must be called after enter.
        AgoraAPIOnlySignal other = AgoraAPIOnlySignal.getInstance(room, FRuntimeData.getInstance().getLiveRoomInfoP().getApp_id());
        // A dynamic proxy implements ICallBack; every callback other than onMessageChannelReceive
        // is ignored and returns null.
        other.callbackSet((IAgoraAPI.ICallBack) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IAgoraAPI.ICallBack.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onMessageChannelReceive")) {
                        // The fourth argument of the channel-receive callback is the message text.
                        heard.add((String) args[3]);
                    }
                    return null;
                }));
        // The client logs in first and then joins the room's channel by name, so that messages on
        // that channel reach the proxy.
        other.login2(FRuntimeData.getInstance().getLiveRoomInfoP().getApp_id(), "999999", "", 0, "", 60, 5);
        other.channelJoin(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name());
        return other;
    }

    private static boolean heardWith(java.util.List<String> heard, String... parts) {
        // Scans a copy, so a message added by a callback during the scan cannot disturb the loop.
        for (String m : new java.util.ArrayList<String>(heard)) {
            boolean all = true;
            for (String p : parts) {
                // &= keeps checking the remaining parts, so a message counts only if it contains
                // every fragment; with no parts, any message matches, and an empty list gives
                // false.
                all &= m.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSeatedUserSendsAnEmojiFromTheEmojiPanel() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.post(sid(me), "/api/rooms/entrance", "id", "" + roomId);
        // The user enters before taking the seat, and the seat is the first one in the room
        // detail.
        int seatId = session.get(sid(me), "/api/rooms/detail?id=" + roomId).getAsJsonArray("room_seats").get(0).getAsJsonObject().get("id").getAsInt();
        session.post(sid(me), "/api/room_seats/up", "id", "" + seatId);
        // Signing in after being seated on the server means the room opens with me on the seat,
        // which is what makes the emoji button appear.
        session.signIn(me);
        enter(roomId);
        final java.util.List<String> heard = new java.util.ArrayList<String>();
        AgoraAPIOnlySignal other = listener(heard);
        try {
            View emoji = room.findViewById(R.id.icon_emoji);
            ServerSession.idleUntil(() -> emoji.getVisibility() == View.VISIBLE);
            emoji.performClick();
            final android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) room.findViewById(R.id.view_pager_emoji);
            // Waits until the pager has an adapter and a laid-out first page, because
            // getChildAt(0) below needs that page to exist.
            ServerSession.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0 && pages.getChildCount() > 0);
            android.widget.GridView page = (android.widget.GridView) pages.getChildAt(0);
            // getView builds a fresh cell for the first emoji, and clicking that cell sends it.
            page.getAdapter().getView(0, null, page).performClick();
            // The first emoji is expected to go out as a SENDGIF message carrying "[Smile]" and my
            // user_id.
            ServerSession.idleUntil(() -> heardWith(heard, com.app.model.protocol.bean.AgroaMsg.ActionType.SENDGIF.getVelue(), "[Smile]",
                    "\"user_id\":" + id(me)));
        } finally {
            other.logout();
        }
    }

    @Test
    public void theComboButtonSendsTheSameGiftAgain() throws Exception {
        JsonObject host = session.newUser();
        JsonObject singer = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.post(sid(singer), "/api/rooms/entrance", "id", "" + roomId);
        int seatId = session.get(sid(singer), "/api/rooms/detail?id=" + roomId).getAsJsonArray("room_seats").get(0).getAsJsonObject().get("id").getAsInt();
        // The singer takes the first seat, so tapping grid position 0 targets the singer.
        session.post(sid(singer), "/api/room_seats/up", "id", "" + seatId);
        // The 1000 credit lets me pay for both sends.
        session.server.credit(id(me), 1000);
        session.signIn(me);
        enter(roomId);
        final GridView seats = (GridView) room.findViewById(R.id.mgridview);
        ServerSession.idleUntil(() -> ((com.app.model.protocol.bean.LiveSeatB) seats.getAdapter().getItem(0)).getUser_id() == id(singer));
        seats.getChildAt(0).performClick();
        // The seat menu's send-gift button opens the gift panel, and the next popup() call returns
        // that panel.
        popup().findViewById(R.id.btn_send_gift).performClick();
        final View panel = popup();
        final android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) panel.findViewById(R.id.view_pager);
        ServerSession.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        android.support.v7.widget.RecyclerView page = (android.support.v7.widget.RecyclerView) pages.getChildAt(0);
        // The test does not depend on the RecyclerView laying out its cells; it creates and binds
        // the holder for item 0 itself, and clicking it selects the first gift.
        android.support.v7.widget.RecyclerView.ViewHolder cell = page.getAdapter().createViewHolder(page, page.getAdapter().getItemViewType(0));
        page.getAdapter().bindViewHolder(cell, 0);
        cell.itemView.performClick();
        panel.findViewById(R.id.btn_gift_send).performClick();
        // the combo button comes up over the room
        ServerSession.idleUntil(() -> room.continueButtonView != null && room.continueButtonView.getVisibility() == View.VISIBLE);
        room.continueButtonView.findViewById(R.id.layout_continue_bg).performClick();
        // A second send order on the server shows that the combo click sent the gift again.
        ServerSession.idleUntil(() -> session.get(sid(me), "/api/gift_orders?type=send").getAsJsonArray("gift_orders").size() == 2);
        com.google.gson.JsonArray orders = session.get(sid(me), "/api/gift_orders?type=send").getAsJsonArray("gift_orders");
        // Both orders carry the same gift id, and the second one names the singer as receiver.
        assertEquals(orders.get(0).getAsJsonObject().get("gift_id"), orders.get(1).getAsJsonObject().get("gift_id"));
        assertEquals(id(singer), orders.get(1).getAsJsonObject().get("receiver_id").getAsInt());
        final android.widget.TextView count = (android.widget.TextView) room.continueButtonView.findViewById(R.id.txt_continue_nums);
        // The combo counter must show 2 after the resend.
        ServerSession.idleUntil(() -> count.getText().toString().contains("2"));
    }

    /** The item of the room's "more" grid that shows this title, or null. */
    private static View menuItem(GridView menu, String title) {
        // Each item view is built fresh through the adapter and matched on its tv_menu_title text;
        // null comes back when no title matches.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if (title.equals(((android.widget.TextView) item.findViewById(R.id.tv_menu_title)).getText().toString())) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void theHostTurnsOnHighSoundQualityFromTheMoreGrid() throws Exception {
        JsonObject host = session.newUser();
        int roomId = room(host);
        session.signIn(host);
        enter(roomId);
        final java.util.List<String> heard = new java.util.ArrayList<String>();
        AgoraAPIOnlySignal other = listener(heard);
        try {
            final GridView menu = (GridView) room.findViewById(R.id.grid_action_menu);
            // The grid is filled asynchronously, so titles can only be looked up once it has
            // items.
            ServerSession.idleUntil(() -> menu.getAdapter().getCount() > 0);
            room.findViewById(R.id.icon_more).performClick();
            menuItem(menu, "打开高音质").performClick();
            // After the click, the same slot shows the opposite title, so that title turning up
            // means the switch went through.
            ServerSession.idleUntil(() -> menuItem(menu, "关闭高音质") != null);
            // The server stores the high setting as sound_quality 3.
            assertEquals(3, session.get(sid(host), "/api/rooms/detail?id=" + roomId).get("sound_quality").getAsInt());
            // the others rejoin with the new quality
            ServerSession.idleUntil(() -> heardWith(heard, com.app.model.protocol.bean.AgroaMsg.ActionType.SOUND_QUALITY.getVelue(), "\"sound_quality\":3"));
        } finally {
            other.logout();
        }
    }
}
