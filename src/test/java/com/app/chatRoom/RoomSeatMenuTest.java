/*
 * Robolectric tests of the voice room's mic, speaker and chat buttons and of the menus a tap on a
 * seat or on a chat message opens. Each test prepares users and seats on the test server through
 * session, signs in the acting user, enters, and waits with ServerSession.idleUntil until the seat
 * grid matches the server. It then taps a seat with tapSeat and a button in popup(). Results are
 * checked twice: on the server, through serverSeat or the user info endpoints, and on screen,
 * through shownSeat, which reads the LiveSeatB the grid adapter holds. invited acts out the host's
 * invitation: it seats the user on the server and sends a MODIFYRSEAT message from a second
 * signalling client. A request the server refuses comes back from session.post as
 * IllegalStateException.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.LiveSeatB;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The voice room's mic and speaker buttons and the menus a seat tap opens. */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatMenuTest extends VoiceRoomCase {
    /** The drawable resource the button shows. */
    private static int icon(ImageView button) {
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which the tests compare with R.drawable constants.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /** The user enters the room and takes its first seat; returns the seat id. */
    private int seat(JsonObject user, int roomId) throws Exception {
        // Entering comes before taking the seat; the first seat of the room detail is used, and
        // its id is returned for later serverSeat lookups.
        session.post(sid(user), "/api/rooms/entrance", "id", "" + roomId);
        int seatId = session.get(sid(user), "/api/rooms/detail?id=" + roomId).getAsJsonArray("room_seats").get(0).getAsJsonObject().get("id").getAsInt();
        session.post(sid(user), "/api/room_seats/up", "id", "" + seatId);
        return seatId;
    }

    private JsonObject serverSeat(JsonObject user, int roomId, int seatId) throws Exception {
        // Seat detail is read with a POST that carries room_id and the seat id.
        return session.post(sid(user), "/api/room_seats/detail", "room_id", "" + roomId, "id", "" + seatId);
    }

    private LiveSeatB shownSeat(int position) {
        GridView seats = (GridView) room.findViewById(R.id.mgridview);
        // Reads the adapter's item, not the drawn view, so it shows the data the grid holds even
        // before a redraw.
        return (LiveSeatB) seats.getAdapter().getItem(position);
    }

    /**
     * Clicks the grid's child view at this position, which opens that seat's popup menu.
     */
    private void tapSeat(int position) {
        ((GridView) room.findViewById(R.id.mgridview)).getChildAt(position).performClick();
    }

    @Test
    public void theHostMutesAndUnmutesHisMicFromTheMicButton() throws Exception {
        JsonObject host = session.newUser();
        int roomId = room(host);
        session.signIn(host);
        enter(roomId);
        ImageView mic = (ImageView) room.findViewById(R.id.imgb_mic);
        assertTrue(mic.isEnabled());

        mic.performClick();
        // The icon changes at once on the click, before the server has answered.
        assertEquals(R.drawable.icon_liveroom_mic_close, icon(mic));
        // basic_info may lack "microphone" until the server stores the change, so has() is checked
        // before the value is read; the wait ends when the value is false.
        ServerSession.idleUntil(() -> session.get(sid(host), "/api/users/basic_info").has("microphone")
                && !session.get(sid(host), "/api/users/basic_info").get("microphone").getAsBoolean());
        mic.performClick();
        assertEquals(R.drawable.icon_liveroom_mic_open, icon(mic));
        ServerSession.idleUntil(() -> session.get(sid(host), "/api/users/basic_info").get("microphone").getAsBoolean());
    }

    @Test
    public void theSpeakerButtonSilencesTheRoomAndTurnsItBackOn() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.signIn(me);
        enter(roomId);
        ImageView speaker = (ImageView) room.findViewById(R.id.imgb_speaker);

        speaker.performClick();
        assertEquals(R.drawable.icon_liveroom_speaker_close, icon(speaker));
        // The speaker state is kept in FRuntimeData, and no server call is checked for it.
        assertFalse(FRuntimeData.getInstance().isSpeakerState());
        speaker.performClick();
        assertEquals(R.drawable.icon_liveroom_speaker_open, icon(speaker));
        assertTrue(FRuntimeData.getInstance().isSpeakerState());
    }

    @Test
    public void aSeatedUserLeavesHisSeatFromHisOwnSeatMenu() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        int seatId = seat(me, roomId);
        session.signIn(me);
        enter(roomId);
        // The seat has to show me before its menu can offer leaving.
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == id(me));
        // once in the channel the room reports my seat again (a seat detail request); its reply lands first
        final int[] loops = new int[1];
        // The one-element array lets the lambda keep a count; the count only grows once
        // channelJoined is true, so polling goes on for at least 26 rounds after joining before
        // the tap.
        ServerSession.idleUntil(() -> room.channelJoined && ++loops[0] > 25);

        tapSeat(0);
        popup().findViewById(R.id.btn_seat_leave).performClick();
        // A user_id of 0 on the server means the seat is empty.
        ServerSession.idleUntil(() -> serverSeat(me, roomId, seatId).get("user_id").getAsInt() == 0);
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == 0);
    }

    @Test
    public void theHostTakesAUserOffHisSeat() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        int roomId = room(host);
        int seatId = seat(guest, roomId);
        session.signIn(host);
        enter(roomId);
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == id(guest));

        tapSeat(0);
        popup().findViewById(R.id.btn_seat_setuser_leave).performClick();
        ServerSession.idleUntil(() -> serverSeat(host, roomId, seatId).get("user_id").getAsInt() == 0);
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == 0);
        // the user is still in the room
        boolean inRoom = false;
        // Scans the room's user list; |= keeps a match found on any row.
        for (com.google.gson.JsonElement u : session.post(sid(host), "/api/rooms/users", "id", "" + roomId).getAsJsonArray("users")) {
            inRoom |= u.getAsJsonObject().get("id").getAsInt() == id(guest);
        }
        assertTrue(inRoom);
    }

    @Test
    public void theHostClosesAnEmptySeatAndOpensItAgain() throws Exception {
        JsonObject host = session.newUser();
        JsonObject other = session.newUser();
        int roomId = room(host);
        session.signIn(host);
        enter(roomId);
        // The second seat starts empty, and its id is taken from the grid before the menu is used.
        int seatId = shownSeat(1).getId();

        tapSeat(1);
        popup().findViewById(R.id.btn_seat_close).performClick();
        // The server marks a closed seat with status 0 and an open one with 1, and the grid must
        // follow each change.
        ServerSession.idleUntil(() -> serverSeat(host, roomId, seatId).get("status").getAsInt() == 0);
        ServerSession.idleUntil(() -> shownSeat(1).getStatus() == 0);
        session.post(sid(other), "/api/rooms/entrance", "id", "" + roomId);
        try {
            // Once the seat is closed, another user's attempt to take it must be refused, which
            // shows up as IllegalStateException.
            session.post(sid(other), "/api/room_seats/up", "id", "" + seatId);
            throw new AssertionError("a closed seat can be taken");
        } catch (IllegalStateException expected) {
        }

        // The same seat's menu now offers opening instead of closing.
        tapSeat(1);
        popup().findViewById(R.id.btn_seat_open).performClick();
        ServerSession.idleUntil(() -> serverSeat(host, roomId, seatId).get("status").getAsInt() == 1);
        ServerSession.idleUntil(() -> shownSeat(1).getStatus() == 1);
    }

    @Test
    public void theHostGivesASeatedUserMusicPermission() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        int roomId = room(host);
        int seatId = seat(guest, roomId);
        session.signIn(host);
        enter(roomId);
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == id(guest));
        // A newly seated user starts without music permission.
        assertFalse(shownSeat(0).isCan_play_music());

        tapSeat(0);
        popup().findViewById(R.id.btn_music_permissions).performClick();
        ServerSession.idleUntil(() -> serverSeat(host, roomId, seatId).get("can_play_music").getAsBoolean());
        ServerSession.idleUntil(() -> shownSeat(0).isCan_play_music());
    }

    @Test
    public void aVisitorFollowsASeatedUserFromHisMenu() throws Exception {
        JsonObject host = session.newUser();
        JsonObject singer = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        seat(singer, roomId);
        session.signIn(me);
        enter(roomId);
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == id(singer));

        tapSeat(0);
        popup().findViewById(R.id.btn_follow_user).performClick();
        // followed_num on the singer's account going to 1 shows the follow reached the server.
        ServerSession.idleUntil(() -> session.get(sid(singer), "/api/users/basic_info").get("followed_num").getAsInt() == 1);
    }

    @Test
    public void aSeatedUsersMenuOpensHisProfile() throws Exception {
        JsonObject host = session.newUser();
        JsonObject singer = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        seat(singer, roomId);
        session.signIn(me);
        com.app.model.AppConfig config = com.app.model.RuntimeData.getInstance().getAppConfig();
        // The app config's router is shared by the whole runtime, so it is replaced for this test
        // and put back in finally, even if an assertion fails.
        com.app.controller.AppActionHandler before = config.appFunctionRouter;
        config.appFunctionRouter = new com.app.yuewangame.mode.YWFunctionRouter();
        try {
            // The whole flow, entering included, runs inside the try, so the router is restored
            // however it ends.
            openProfile(singer, roomId, me);
        } finally {
            config.appFunctionRouter = before;
        }
    }

    private void openProfile(JsonObject singer, int roomId, JsonObject me) throws Exception {
        enter(roomId);
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == id(singer));

        tapSeat(0);
        popup().findViewById(R.id.btn_checkuser_info).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The profile screen must receive a UserForm under "param" naming the singer.
        assertTrue(started.getComponent().getClassName().endsWith("DetailsActivity"));
        assertEquals(id(singer), ((UserForm) started.getSerializableExtra("param")).user_id);
    }

    @Test
    public void theHostPutsAUserOnAnEmptySeatPickedFromTheRoomsUsers() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        int roomId = room(host);
        // The guest enters only through the API, so the host's list of room users can offer him.
        session.post(sid(guest), "/api/rooms/entrance", "id", "" + roomId);
        session.signIn(host);
        enter(roomId);
        int seatId = shownSeat(0).getId();

        tapSeat(0);
        // On an empty seat the host's menu opens the room user list, and the user is picked from
        // it.
        popup().findViewById(R.id.btn_setuserup).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomUserListActivity.class.getName(), started.getComponent().getClassName());
        RoomUserListActivity users = Robolectric.buildActivity(RoomUserListActivity.class, started).setup().get();
        final android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                users.findViewById(R.id.prl_room_user)).getRefreshableView();
        // the guest is offered, the host is not
        ServerSession.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first row after the headers is the only user offered, the guest.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.item_room_userlist).performClick();
        // The list activity finishes itself once a user is picked; the server seat is checked only
        // after that.
        ServerSession.idleUntil(() -> users.isFinishing());
        assertEquals(id(guest), serverSeat(host, roomId, seatId).get("user_id").getAsInt());
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == id(guest));
    }

    @Test
    public void aUserTheHostPutOnASeatDeclinesAndLeavesIt() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.signIn(me);
        enter(roomId);
        int seatId = shownSeat(0).getId();
        android.app.Dialog invite = invited(host, me, roomId, seatId);

        // Declining from the invitation empties the seat on the server and on screen.
        invite.findViewById(R.id.btn_cancle_event).performClick();
        ServerSession.idleUntil(() -> serverSeat(me, roomId, seatId).get("user_id").getAsInt() == 0);
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == 0);
    }

    @Test
    public void aUserTheHostPutOnASeatAcceptsAndKeepsIt() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.signIn(me);
        enter(roomId);
        final int seatId = shownSeat(0).getId();
        android.app.Dialog invite = invited(host, me, roomId, seatId);

        invite.findViewById(R.id.btn_sure_event).performClick();
        // Reads the test server's store directly; the seat's waiting value drops to 0 once the
        // acceptance is recorded, and userId must still be me.
        final server.Store.Seat seat = session.server.store.rooms.get(roomId).seats.get(0);
        ServerSession.idleUntil(() -> seat.waiting == 0);
        assertEquals(id(me), seat.userId);
        assertEquals(id(me), shownSeat(0).getUser_id());
    }

    /** The host's app puts me on the seat and tells the room's channel so; returns the invitation shown to me. */
    private android.app.Dialog invited(JsonObject host, JsonObject me, int roomId, int seatId) throws Exception {
        // The host's request carries user_id, which places me on the seat; the assertion confirms
        // the server did it before any message is sent.
        session.post(sid(host), "/api/room_seats/up", "id", "" + seatId, "user_id", "" + id(me));
        assertEquals(id(me), serverSeat(me, roomId, seatId).get("user_id").getAsInt());
        String appId = FRuntimeData.getInstance().getLiveRoomInfoP().getApp_id();
        String channel = FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name();
        // A second client built on the room's context logs in under the host's id and joins the
        // channel; the MODIFYRSEAT message it sends, flagged byHost, is what makes the room show
        // the invitation.
        io.agora.AgoraAPIOnlySignal hostApp = io.agora.AgoraAPIOnlySignal.getInstance(room, appId);
        hostApp.login2(appId, "" + id(host), "", 0, "", 60, 5);
        hostApp.channelJoin(channel);
        hostApp.messageChannelSend(channel, "{\"action\":\"" + com.app.model.protocol.bean.AgroaMsg.ActionType.MODIFYRSEAT.getVelue()
                + "\",\"seatInfo\":{\"id\":" + seatId + ",\"user_id\":" + id(me) + ",\"status\":1,\"microphone\":true,\"byHost\":true}}", "1");
        // The host client logs out in finally, even if the dialog never appears.
        try {
            ServerSession.idleUntil(() -> com.app.widget.DialogManager.getInstance().getDialog() != null
                    && com.app.widget.DialogManager.getInstance().getDialog().isShowing());
        } finally {
            hostApp.logout();
        }
        android.app.Dialog invite = com.app.widget.DialogManager.getInstance().getDialog();
        // The dialog's center message must match the invitation text exactly.
        assertEquals("主播邀请你上麦", ((android.widget.TextView) invite.findViewById(R.id.txt_center_message)).getText().toString());
        return invite;
    }

    @Test
    public void theHostStopsAChattingUsersPublicChatFromHisMessage() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        int roomId = room(host);
        session.post(sid(guest), "/api/rooms/entrance", "id", "" + roomId);
        session.signIn(host);
        enter(roomId);
        final android.widget.ListView messages = (android.widget.ListView) room.findViewById(R.id.listview_danmu);
        // The message list's adapter is attached asynchronously, so its count can only be read
        // after this wait.
        ServerSession.idleUntil(() -> messages.getAdapter() != null);
        final int before = messages.getAdapter().getCount();
        // the guest's message reaches the room's channel
        room.presenter.onEventTriple(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name(), "" + id(guest),
                "{\"action\":\"" + com.app.model.protocol.bean.AgroaMsg.ActionType.SENDTOPICMSG.getVelue() + "\",\"content\":\"hi\",\"room_id\":"
                        + roomId + ",\"seatInfo\":{\"user_id\":" + id(guest) + ",\"nickname\":\"guest\",\"liveMsg\":\"hi\"}}");
        // Given straight to the presenter as a SENDTOPICMSG from the guest, the message must add a
        // row to the list.
        ServerSession.idleUntil(() -> messages.getAdapter().getCount() > before);

        // The newest row is built fresh, and clicking its content opens the sender's menu.
        View row = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        row.findViewById(R.id.layout_content).performClick();
        View menu = popup();
        // While the guest can still chat, the menu hides the unmute entry.
        assertEquals(View.GONE, menu.findViewById(R.id.btn_seat_unmutemsg).getVisibility());
        menu.findViewById(R.id.btn_seat_mutemsg).performClick();
        // Polls by posting as the guest: a refusal ends the wait, while each accepted try posts
        // one more real message.
        ServerSession.idleUntil(() -> {
            try {
                session.post(sid(guest), "/api/rooms/send_message", "room_id", "" + roomId, "content", "again");
                return false;
            } catch (IllegalStateException closed) {
                return true;
            }
        });

        // A fresh view of the newest row is built again, and this time the menu must hide mute and
        // offer unmute.
        row = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        row.findViewById(R.id.layout_content).performClick();
        menu = popup();
        assertEquals(View.GONE, menu.findViewById(R.id.btn_seat_mutemsg).getVisibility());
        menu.findViewById(R.id.btn_seat_unmutemsg).performClick();
        // The reverse poll ends as soon as a post from the guest is accepted again.
        ServerSession.idleUntil(() -> {
            try {
                session.post(sid(guest), "/api/rooms/send_message", "room_id", "" + roomId, "content", "again");
                return true;
            } catch (IllegalStateException closed) {
                return false;
            }
        });
    }

    @Test
    public void theHostTurnsPublicChatOffAndOn() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        int roomId = room(host);
        session.post(sid(guest), "/api/rooms/entrance", "id", "" + roomId);
        session.signIn(host);
        enter(roomId);
        final ImageView chat = (ImageView) room.findViewById(R.id.imgb_chat);
        assertTrue(chat.isEnabled());

        room.findViewById(R.id.img_live_top_right).performClick();
        // The switch in the top-right popup turns public chat off and, pressed again, back on.
        popup().findViewById(R.id.btn_switch_toptic).performClick();
        // the room hears that the public chat is off
        ServerSession.idleUntil(() -> !chat.isEnabled());
        // The disabled chat button shows the chat-off icon.
        assertEquals(R.drawable.icon_chatroom_chat_false, icon(chat));
        try {
            // While public chat is off, the guest's post must be refused.
            session.post(sid(guest), "/api/rooms/send_message", "room_id", "" + roomId, "content", "hi");
            throw new AssertionError("a visitor chats while the public chat is off");
        } catch (IllegalStateException expected) {
        }

        room.findViewById(R.id.img_live_top_right).performClick();
        popup().findViewById(R.id.btn_switch_toptic).performClick();
        ServerSession.idleUntil(() -> chat.isEnabled());
        // After the switch is turned back on, the same post must succeed and throw nothing.
        session.post(sid(guest), "/api/rooms/send_message", "room_id", "" + roomId, "content", "hi");
    }

    @Test
    public void aVisitorFollowsTheHostFromTheTopBar() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.signIn(me);
        enter(roomId);
        final View follow = room.findViewById(R.id.tv_follow_host);
        // The follow button appears only after the host's info has loaded, and it hides once the
        // follow goes through.
        ServerSession.idleUntil(() -> follow.getVisibility() == View.VISIBLE);

        follow.performClick();
        ServerSession.idleUntil(() -> follow.getVisibility() == View.GONE);
        assertEquals(1, session.get(sid(host), "/api/users/basic_info").get("followed_num").getAsInt());
    }

    @Test
    public void aSeatTakenElsewhereReachesTheRoomOverTheAppsSocket() throws Exception {
        JsonObject host = session.newUser();
        JsonObject singer = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.signIn(me);
        enter(roomId);
        // the home screen opens the app's socket to the server at start
        com.app.websocket.WSManager.instance().init();
        try {
            // The private client field is read by reflection so the test can wait until the socket
            // is open; a seat change sent before that could not reach the room through the socket.
            final java.lang.reflect.Field client = com.app.websocket.WSManager.class.getDeclaredField("client");
            client.setAccessible(true);
            ServerSession.idleUntil(() -> client.get(com.app.websocket.WSManager.instance()) != null
                    && ((org.java_websocket.client.WebSocketClient) client.get(com.app.websocket.WSManager.instance())).isOpen());
            // the singer's seat reaches the server only, nothing goes on the room's channel
            session.post(sid(singer), "/api/rooms/entrance", "id", "" + roomId);
            // The third seat is used, and its id is taken from the grid.
            int seatId = shownSeat(2).getId();
            session.post(sid(singer), "/api/room_seats/up", "id", "" + seatId);
            ServerSession.idleUntil(() -> shownSeat(2).getUser_id() == id(singer));
        } finally {
            // Disconnects and then waits until the socket thread field is cleared, so no socket
            // thread carries over into the next test.
            com.app.websocket.WSManager.instance().disConnect();
            final java.lang.reflect.Field loop = com.app.websocket.WSManager.class.getDeclaredField("webscoketThread");
            loop.setAccessible(true);
            ServerSession.idleUntil(() -> loop.get(com.app.websocket.WSManager.instance()) == null);
        }
    }

    @Test
    public void theHostClosesAndReopensASeatedUsersMic() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        int roomId = room(host);
        int seatId = seat(guest, roomId);
        session.signIn(host);
        enter(roomId);
        ServerSession.idleUntil(() -> shownSeat(0).getUser_id() == id(guest));

        tapSeat(0);
        popup().findViewById(R.id.btn_seat_mute).performClick();
        // Muting a seat sets its microphone false on the server, and then the grid shows the mic
        // closed.
        ServerSession.idleUntil(() -> !serverSeat(host, roomId, seatId).get("microphone").getAsBoolean());
        ServerSession.idleUntil(() -> !shownSeat(0).isMicrophone());

        tapSeat(0);
        popup().findViewById(R.id.btn_seat_unmute).performClick();
        // Unmuting turns microphone back to true, first on the server and then on screen.
        ServerSession.idleUntil(() -> serverSeat(host, roomId, seatId).get("microphone").getAsBoolean());
        ServerSession.idleUntil(() -> shownSeat(0).isMicrophone());
    }
}
