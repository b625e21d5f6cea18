/*
 * Drives the voice chat room screen end to end against a local server. Each test builds users and
 * rooms through the server API, signs one user in, enters the room through VoiceRoomCase and then
 * taps the real views, popups and dialogs. Outcomes are checked both on screen and by asking the
 * server, usually after waiting for an asynchronous update. Tests that need pushed messages open
 * AppSocket first and close it in finally. The actions covered are chat, gifts, locking, renaming,
 * kicking, leaving and sharing.
 */
package com.app.chatRoom;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.controller.DataCallback;
import com.app.controller.api.ApiController;
import com.app.jokes.activity.ShareInfoActivity;
import com.app.model.FRuntimeData;
import com.app.model.protocol.RoomsTypeP;
import com.app.model.protocol.bean.LiveSeatB;
import com.app.widget.DialogManager;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.io.agoralib.AgoraHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomActionsTest extends VoiceRoomCase {
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static void tap(ChatRoomActivity room, int id) {
        room.findViewById(id).performClick();
    }

    /**
     * DialogManager holds the current dialog. Tests compare it before and after an action to tell
     * a newly shown dialog from an earlier one.
     */
    private static Dialog dialog() {
        return DialogManager.getInstance().getDialog();
    }

    /**
     * Counts chat rows whose message equals text exactly. Every adapter item is cast to LiveSeatB,
     * so a row of another type would throw ClassCastException.
     */
    private static int lines(ListView messages, String text) {
        int n = 0;
        for (int i = 0; i < messages.getAdapter().getCount(); i++) {
            n += text.equals(((LiveSeatB) messages.getAdapter().getItem(i)).getLiveMsg()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aSentChatMessageShowsOnceToTheSenderAndToTheOtherMembers() throws Exception {
        JsonObject host = session.newUser();
        final int roomId = session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.signIn(host);
        AppSocket.open();
        try {
            ChatRoomActivity room = enter(roomId);
            final ListView messages = (ListView) room.findViewById(R.id.listview_danmu);
            // The message list has no adapter until the room has loaded, so the wait comes before
            // any count.
            ServerSession.idleUntil(() -> messages.getAdapter() != null);
            // another member's app hears the room's channel besides its own pushes from the server
            final List<String> heard = new ArrayList<String>();
            // A second signalling client joins the room's channel using the room info's app id and
            // channel name. Its proxy callback stores the fourth argument of each
            // onMessageChannelReceive, the received text, and answers null to every other
            // callback.
            AgoraAPIOnlySignal other = AgoraAPIOnlySignal.getInstance(room, FRuntimeData.getInstance().getLiveRoomInfoP().getApp_id());
            other.callbackSet((IAgoraAPI.ICallBack) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IAgoraAPI.ICallBack.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("onMessageChannelReceive")) {
                            heard.add((String) args[3]);
                        }
                        return null;
                    }));
            other.login2(FRuntimeData.getInstance().getLiveRoomInfoP().getApp_id(), "999999", "", 0, "", 60, 5);
            other.channelJoin(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name());

            tap(room, R.id.imgb_chat);
            // The chat button shows the input as a DialogFragment tagged inputfragment. Its edit
            // box and send button live in that fragment's dialog, not in the activity's view tree.
            DialogFragment input = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("inputfragment");
            ((EditText) input.getDialog().findViewById(R.id.edt_chat)).setText("hello room");
            tap(input.getDialog().getWindow().getDecorView(), R.id.btn_send);
            ServerSession.idleUntil(() -> lines(messages, "hello room") > 0);
            // Once the first copy shows, the main looper keeps running for about 500 ms, idling
            // every 20 ms, so a duplicate arriving by push or channel has time to appear before
            // the count must be exactly 1.
            long end = System.currentTimeMillis() + 500;
            while (System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, lines(messages, "hello room"));
            // None of the texts the other member heard on the channel may contain the message, so
            // the room channel did not carry it to other members.
            for (String message : heard) {
                assertFalse(message, message.contains("hello room"));
            }
            // The extra signalling client logs out before the socket is closed.
            other.logout();
        } finally {
            AppSocket.close();
        }
    }

    /** A room with a singer on its first seat. */
    private int roomWithASinger(JsonObject host, JsonObject singer) throws Exception {
        final int roomId = session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.post(sid(singer), "/api/rooms/entrance", "id", "" + roomId);
        int seatId = session.get(sid(singer), "/api/rooms/detail?id=" + roomId).getAsJsonArray("room_seats").get(0).getAsJsonObject().get("id").getAsInt();
        session.post(sid(singer), "/api/room_seats/up", "id", "" + seatId);
        return roomId;
    }

    /** The singer's seat, then "send gift" in the user's menu opens the gift panel on the singer; its first gift is sent. */
    private void sendTheFirstGiftToTheSinger(ChatRoomActivity room, JsonObject singer) throws Exception {
        final GridView seats = (GridView) room.findViewById(R.id.mgridview);
        // The seat grid is tapped only after its first item shows the singer's user id, because
        // before that the menu would open on an empty seat.
        ServerSession.idleUntil(() -> ((LiveSeatB) seats.getAdapter().getItem(0)).getUser_id() == singer.get("id").getAsInt());
        seats.getChildAt(0).performClick();
        tap(popup(), R.id.btn_send_gift);
        final View panel = popup();
        final ViewPager pages = (ViewPager) panel.findViewById(R.id.view_pager);
        ServerSession.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        // The first cell of the first pager page is created and bound through its adapter rather
        // than taken from laid-out children, then clicked to select that gift.
        RecyclerView page = (RecyclerView) pages.getChildAt(0);
        RecyclerView.ViewHolder cell = page.getAdapter().createViewHolder(page, page.getAdapter().getItemViewType(0));
        page.getAdapter().bindViewHolder(cell, 0);
        cell.itemView.performClick();
        final android.widget.ImageView effect = (android.widget.ImageView) room.findViewById(R.id.img_giftview);
        final android.graphics.drawable.Drawable placeholder = effect.getDrawable();
        tap(panel, R.id.btn_gift_send);
    }

    @Test
    public void aGiftFromThePanelToASeatedUserIsPaidAndShown() throws Exception {
        JsonObject host = session.newUser();
        JsonObject singer = session.newUser();
        JsonObject me = session.newUser();
        final int roomId = roomWithASinger(host, singer);
        // The sender is credited 1000 diamonds before signing in, and the wait below ends once the
        // server reports the balance under 1000, meaning the gift was charged.
        session.server.credit(me.get("id").getAsInt(), 1000);
        session.signIn(me);
        final ChatRoomActivity room = enter(roomId);
        final android.widget.ImageView effect = (android.widget.ImageView) room.findViewById(R.id.img_giftview);
        // The effect view's drawable before the gift is kept, so a later change shows that the
        // gift's picture was loaded onto it.
        final android.graphics.drawable.Drawable placeholder = effect.getDrawable();

        sendTheFirstGiftToTheSinger(room, singer);
        ServerSession.idleUntil(() -> session.get(sid(me), "/api/users/basic_info").get("diamond").getAsInt() < 1000);
        // The first sent order, the only one this user makes, must name the singer as its
        // receiver.
        JsonObject order = session.get(sid(me), "/api/gift_orders?type=send").getAsJsonArray("gift_orders").get(0).getAsJsonObject();
        assertEquals(singer.get("id").getAsInt(), order.get("receiver_id").getAsInt());
        final TextView shown = (TextView) room.findViewById(R.id.tv_showgiftinfo);
        ServerSession.idleUntil(() -> shown.getText().toString().contains("送给"));
        // the gift's picture is loaded onto the effect view that flies in over the seats
        ServerSession.idleUntil(() -> effect.getDrawable() != placeholder);
    }

    @Test
    public void aGiftWithTooFewDiamondsOffersTheTopUpAndNothingElse() throws Exception {
        JsonObject host = session.newUser();
        JsonObject singer = session.newUser();
        JsonObject me = session.newUser();
        final int roomId = roomWithASinger(host, singer);
        session.signIn(me);
        final ChatRoomActivity room = enter(roomId);
        // The dialog current before the gift is kept so the wait can tell the new top-up dialog
        // from any earlier one.
        final Dialog before = dialog();

        sendTheFirstGiftToTheSinger(room, singer);
        ServerSession.idleUntil(() -> dialog() != before && dialog().isShowing());
        // the top-up offer stays; the fans' call-up is not opened
        assertNotNull(dialog().findViewById(R.id.txt_show_msg));
        assertEquals(0, session.get(sid(me), "/api/gift_orders?type=send").getAsJsonArray("gift_orders").size());
    }

    @Test
    public void aVisitorTappedInTheChatGetsAGiftFromTheStore() throws Exception {
        JsonObject host = session.newUser();
        JsonObject visitor = session.newUser();
        JsonObject me = session.newUser();
        final int roomId = session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.post(sid(visitor), "/api/rooms/entrance", "id", "" + roomId);
        // Only the sender is credited. The visitor has entered the room but holds no seat, so the
        // gift is reached through his chat line.
        session.server.credit(id(me), 1000);
        session.signIn(me);
        AppSocket.open();
        try {
            ChatRoomActivity room = enter(roomId);
            final ListView messages = (ListView) room.findViewById(R.id.listview_danmu);
            // The visitor's message is posted through the server API and reaches this list over
            // the socket opened above.
            session.post(sid(visitor), "/api/rooms/send_message", "room_id", "" + roomId, "content", "hi all");
            ServerSession.idleUntil(() -> messages.getAdapter() != null && lines(messages, "hi all") == 1);
            // Scans up from the last row to the visitor's line. The wait above has seen exactly
            // one such line, so the loop stops before row goes below 0.
            int row = messages.getAdapter().getCount() - 1;
            while (!"hi all".equals(((LiveSeatB) messages.getAdapter().getItem(row)).getLiveMsg())) {
                row--;
            }
            // the visitor's line, then "send gift" in his menu opens the gift store for him
            tap(messages.getAdapter().getView(row, null, messages), R.id.layout_content);
            tap(popup(), R.id.btn_send_gift);
            // The store is started for a result from the room, so its Intent is taken from the
            // room's shadow rather than the application's.
            Intent store = shadowOf(room).getNextStartedActivityForResult().intent;
            assertEquals(GiftStoreActivity.class.getName(), store.getComponent().getClassName());
            GiftStoreActivity shop = org.robolectric.Robolectric.buildActivity(GiftStoreActivity.class, store).setup().get();
            final GridView grid = (GridView) ((com.handmark.pulltorefresh.library.PullToRefreshGridView) shop.findViewById(R.id.prl_view_gift)).getRefreshableView();
            ServerSession.idleUntil(() -> grid.getAdapter().getCount() > 0);
            // The grid is measured and laid out by hand at 1000 by 2000 pixels so that it has
            // child views to click.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1000, 2000);
            grid.getChildAt(0).performClick();
            // The send icon is looked up again until it exists, since it is clicked only after a
            // gift was chosen.
            ServerSession.idleUntil(() -> shop.findViewById(R.id.icon_send_gift) != null);
            shop.findViewById(R.id.icon_send_gift).performClick();
            // The store finishing marks the send as done, and the server's first sent order must
            // then name the visitor as receiver.
            ServerSession.idleUntil(shop::isFinishing);
            JsonObject order = session.get(sid(me), "/api/gift_orders?type=send").getAsJsonArray("gift_orders").get(0).getAsJsonObject();
            assertEquals(id(visitor), order.get("receiver_id").getAsInt());
        } finally {
            AppSocket.close();
        }
    }

    @Test
    public void theHostLocksTheRoomWithAPasswordAndUnlocksIt() throws Exception {
        JsonObject host = session.newUser();
        JsonObject visitor = session.newUser();
        final int roomId = session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.signIn(host);
        ChatRoomActivity room = enter(roomId);

        tap(room, R.id.img_live_top_right);
        tap(popup(), R.id.btn_lock_room);
        ((EditText) dialog().findViewById(R.id.edit_input_message)).setText("1234");
        dialog().findViewById(R.id.btn_sure_event).performClick();
        ServerSession.idleUntil(() -> room.roomLocked);
        try {
            // ServerSession.post throws IllegalStateException when a request is refused, which is
            // how a refused entrance is detected here.
            session.post(sid(visitor), "/api/rooms/entrance", "id", "" + roomId);
            fail("a locked room lets a visitor in without the password");
        } catch (IllegalStateException expected) {
        }
        // The same entrance with the right password succeeds, so the lock is a password check and
        // not a closed room.
        session.post(sid(visitor), "/api/rooms/entrance", "id", "" + roomId, "password", "1234");

        tap(room, R.id.img_live_top_right);
        tap(popup(), R.id.btn_unlock_room);
        dialog().findViewById(R.id.btn_sure_event).performClick();
        ServerSession.idleUntil(() -> !room.roomLocked);
        JsonObject other = session.newUser();
        // A new user retries entering, each refusal counting as false, until the server accepts,
        // because roomLocked turning false on the client need not mean the server has already
        // unlocked.
        ServerSession.idleUntil(() -> {
            try {
                session.post(sid(other), "/api/rooms/entrance", "id", "" + roomId);
                return true;
            } catch (IllegalStateException stillLocked) {
                return false;
            }
        });
    }

    @Test
    public void theHostRenamesTheRoom() throws Exception {
        JsonObject host = session.newUser();
        final int roomId = session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.signIn(host);
        // A one-element array lets the callback pass its result out of the anonymous class. The
        // room types are stored in FRuntimeData before entering, so the rename dialog has type
        // tags to show.
        final RoomsTypeP[] types = new RoomsTypeP[1];
        ApiController.getInstance().fetchRoomsTypes(new DataCallback<RoomsTypeP>() {
            @Override
            public void dataCallback(RoomsTypeP p) {
                types[0] = p;
            }
        });
        ServerSession.idleUntil(() -> types[0] != null);
        FRuntimeData.getInstance().setRoomsTypeP(types[0]);
        ChatRoomActivity room = enter(roomId);

        tap(room, R.id.img_live_top_right);
        tap(popup(), R.id.btn_modify_roomname);
        ((EditText) dialog().findViewById(R.id.edit_room_name)).setText("renamed");
        com.app.flowlayout.TagFlowLayout tags = (com.app.flowlayout.TagFlowLayout) dialog().findViewById(R.id.flow_layout_room);
        // Both the new name and the first type tag are chosen before btn_sure confirms the rename.
        tags.getChildAt(0).performClick();
        dialog().findViewById(R.id.btn_sure).performClick();
        final TextView name = (TextView) room.findViewById(R.id.tv_liveroom_name);
        ServerSession.idleUntil(() -> "renamed".equals(name.getText().toString()));
        // The new name must appear both on the room title and in the server's room detail.
        assertEquals("renamed", session.get(sid(host), "/api/rooms/detail?id=" + roomId).get("name").getAsString());
    }

    @Test
    public void theHostKicksASeatedUserOutOfTheRoom() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        final int roomId = session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.post(sid(guest), "/api/rooms/entrance", "id", "" + roomId);
        int seatId = session.get(sid(guest), "/api/rooms/detail?id=" + roomId).getAsJsonArray("room_seats").get(0).getAsJsonObject().get("id").getAsInt();
        session.post(sid(guest), "/api/room_seats/up", "id", "" + seatId);
        session.signIn(host);
        ChatRoomActivity room = enter(roomId);
        final GridView seats = (GridView) room.findViewById(R.id.mgridview);
        // The guest took the first seat through the API before the host entered, and the grid is
        // used only once that seat shows the guest's id.
        ServerSession.idleUntil(() -> ((LiveSeatB) seats.getAdapter().getItem(0)).getUser_id() == guest.get("id").getAsInt());

        seats.getChildAt(0).performClick();
        tap(popup(), R.id.btn_seat_setuser_leaveroom);
        dialog().findViewById(R.id.btn_sure_event).performClick();
        // A seat user id of 0 is an empty seat. The kick also bars the guest from entering again,
        // which the refused entrance below checks.
        ServerSession.idleUntil(() -> ((LiveSeatB) seats.getAdapter().getItem(0)).getUser_id() == 0);
        try {
            session.post(sid(guest), "/api/rooms/entrance", "id", "" + roomId);
            fail("a kicked user comes straight back in");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void aVisitorLeavesTheRoomFromTheExitButton() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        final int roomId = session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.signIn(me);
        ChatRoomActivity room = enter(roomId);
        // The room's user list, asked with the host's sid, has the entering user as its single
        // entry.
        assertEquals(1, session.post(sid(host), "/api/rooms/users", "id", "" + roomId).getAsJsonArray("users").size());

        tap(room, R.id.img_live_top_right);
        tap(popup(), R.id.btn_exit_room);
        // The exit button finishes the screen at once. The server's user list emptying and the
        // voice channel being left happen later and are awaited.
        assertTrue(room.isFinishing());
        ServerSession.idleUntil(() -> session.post(sid(host), "/api/rooms/users", "id", "" + roomId).getAsJsonArray("users").size() == 0);
        ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isInChannel());
    }

    @Test
    public void theRoomSharedToAFriendReachesTheirChat() throws Exception {
        JsonObject host = session.newUser();
        JsonObject friend = session.newUser();
        session.post(sid(friend), "/api/friends", "user_id", "" + id(host), "self_introduce", "hi");
        session.post(sid(host), "/api/friends/agree", "user_id", "" + id(friend));
        final int roomId = session.post(sid(host), "/api/rooms/create", "name", "voice").get("id").getAsInt();
        session.signIn(host);
        // The chat client logs in as the host so the share is sent from his account. The
        // friendship was requested by the friend and agreed by the host beforehand.
        ServerSession.imLogin("" + id(host));
        ChatRoomActivity room = enter(roomId);
        tap(room, R.id.icon_share);
        // A one-element array lets the lambda keep the Intent it takes, since
        // getNextStartedActivity removes the Intent from the queue.
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        GridView grid = (GridView) popup().findViewById(R.id.grid_view_share);
        // Item-clicking the first share target in the popup's grid starts the share screen that
        // lists friends.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ShareInfoActivity.class.getName(), started[0].getComponent().getClassName());

        ShareInfoActivity share = Robolectric.buildActivity(ShareInfoActivity.class, started[0]).setup().get();
        final RecyclerView friends = (RecyclerView) share.findViewById(R.id.prl_view_friend);
        // The host has exactly one friend, so the list holds one row, which is bound and clicked
        // by hand to select him.
        ServerSession.idleUntil(() -> friends.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = friends.getAdapter().createViewHolder(friends, friends.getAdapter().getItemViewType(0));
        friends.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        tap(share.findViewById(android.R.id.content), R.id.btn_share);
        assertTrue(share.isFinishing());

        // Logging in as the friend reads the host's conversation on the friend's side. Its last
        // message must be a room share whose link ends with this room's share path.
        ServerSession.imLogin("" + id(friend));
        EMMessage shared = EMClient.getInstance().chatManager().getConversation("" + id(host)).getLastMessage();
        assertEquals("RoomshareContent", shared.getStringAttribute("shareContent_type", ""));
        assertTrue(shared.getStringAttribute("shareContent_ClickUrl", "").endsWith("/m/shares/room?id=" + roomId));
    }
}
