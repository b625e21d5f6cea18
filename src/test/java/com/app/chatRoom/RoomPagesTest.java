/*
 * Robolectric tests that drive the voice room screen against a test server session. Each test
 * creates users through session, gives a room to the host, sets any server state first, and only
 * then signs one user in and enters, so the room loads with that state. It then clicks a view and
 * checks the dialog, clipboard, started activity or server record that results. openedPage and
 * text carry the web-page checks: the first takes the URL from the next started web screen, the
 * second downloads that URL's body. openedPage takes intents from Robolectric's queue of started
 * activities, so it has to follow the click that started the web screen.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.view.View;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a voice room shows about itself: its topic, its online users, its contribution list and its report page. */
@RunWith(RobolectricTestRunner.class)
public class RoomPagesTest extends VoiceRoomCase {
    /** The web page the room asked to open. */
    private static String openedPage() {
        // Takes the oldest intent Robolectric recorded since the last call, so a start left unread
        // by an earlier step would be returned here instead.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().contains("WebActivity"));
        // The web screen receives its target as a WebForm serializable extra under "param", and
        // the URL is read from that form.
        return ((com.app.model.form.WebForm) started.getSerializableExtra("param")).getUrl();
    }

    /** The page at the URL, as the web screen loads it. */
    private static String text(String url) throws Exception {
        java.io.InputStream in = new java.net.URL(url).openStream();
        // The \A delimiter matches only at the start of input, so the scanner returns the whole
        // stream as a single token.
        String html = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return html;
    }

    @Test
    public void aVisitorReadsTheRoomsTopicAndCopiesIt() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        // post takes alternating key and value strings; the topic and its content are stored
        // before the visitor signs in, so the room shows them on entry.
        session.post(sid(host), "/api/rooms/update", "id", "" + roomId, "topic", "our topic", "topic_content", "be kind");
        session.signIn(me);
        enter(roomId);

        room.findViewById(R.id.tv_topic_content).performClick();
        // The topic dialog is built asynchronously after the click, so the test polls until it
        // exists and is showing.
        ServerSession.idleUntil(() -> room.topicDialog != null && room.topicDialog.isShowing());
        assertEquals("our topic", ((android.widget.TextView) room.topicDialog.findViewById(R.id.tv_topic)).getText().toString());
        assertEquals("be kind", ((android.widget.TextView) room.topicDialog.findViewById(R.id.tv_content)).getText().toString());
        // Only the topic is expected on the clipboard, not the content line "be kind".
        room.topicDialog.findViewById(R.id.tv_copy).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) room.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("our topic", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theHostKicksAUserFromTheOnlineList() throws Exception {
        JsonObject host = session.newUser();
        JsonObject guest = session.newUser();
        int roomId = room(host);
        // The guest enters through the API only, while the host's app is the one on screen, so the
        // room holds exactly these two users.
        session.post(sid(guest), "/api/rooms/entrance", "id", "" + roomId);
        session.signIn(host);
        enter(roomId);

        room.findViewById(R.id.layout_topcenter).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomUserListActivity.class.getName(), started.getComponent().getClassName());
        RoomUserListActivity users = Robolectric.buildActivity(RoomUserListActivity.class, started).setup().get();
        final android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                users.findViewById(R.id.prl_room_user)).getRefreshableView();
        // Header and footer views of the pull-to-refresh list are subtracted so that only user
        // rows are counted; 2 means host and guest.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        // Row header+1 is the second user row, which the test takes to be the guest, since the
        // host comes first.
        View guestRow = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        guestRow.findViewById(R.id.icon_out_persol).performClick();
        // The kick waits for confirmation in the shared dialog held by DialogManager.
        com.app.widget.DialogManager.getInstance().getDialog().findViewById(R.id.btn_sure_event).performClick();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // session.post reports a refused request as IllegalStateException, which the empty catch
        // accepts; if the request succeeds, the AssertionError fails the test.
        try {
            session.post(sid(guest), "/api/rooms/entrance", "id", "" + roomId);
            throw new AssertionError("a kicked user comes straight back in");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void theContributionListOpensTheRoomsWealthRanking() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        JsonObject giver = session.newUser();
        session.post(sid(giver), "/api/rooms/entrance", "id", "" + roomId);
        // The giver gets 100 on the server so that the first gift in /api/gifts is affordable.
        session.server.credit(id(giver), 100);
        JsonObject gift = session.get(sid(giver), "/api/gifts").getAsJsonArray("gifts").get(0).getAsJsonObject();
        // One gift goes to the host inside this room, which puts the giver on the room's wealth
        // ranking.
        session.post(sid(giver), "/api/gifts", "gift_id", gift.get("id").getAsString(), "gift_num", "1",
                "user_id", "" + id(host), "id", "" + roomId);
        session.signIn(me);
        enter(roomId);
        room.findViewById(R.id.view_contribution_list).performClick();
        // The assertion passes the page itself as the message, so a failure prints the fetched
        // HTML.
        String page = text(openedPage());
        assertTrue(page, page.contains(giver.get("nickname").getAsString()));
    }

    @Test
    public void aVisitorReportsTheRoom() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.signIn(me);
        enter(roomId);
        // The top-right button opens a popup menu, and the report entry is in that menu.
        room.findViewById(R.id.img_live_top_right).performClick();
        popup().findViewById(R.id.btn_report_room).performClick();
        String page = text(openedPage());
        assertTrue(page, page.contains("Report room " + roomId));
    }

    @Test
    public void theDiamondCountInTheGiftPanelOpensTheTopUpPageAndShowsTheNewBalanceBack() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.signIn(me);
        enter(roomId);
        room.findViewById(R.id.img_room_gift).performClick();
        final android.widget.TextView diamonds = (android.widget.TextView) popup().findViewById(R.id.tv_diamond_num);
        diamonds.performClick();
        String page = openedPage();
        // Only the URL is checked here; the account page itself is never loaded.
        assertTrue(page, page.contains("/m/users/account"));

        // topped up on the page, the user comes back to the room
        session.server.credit(me.get("id").getAsInt(), 500);
        // Running the activity through pause, stop, restart, start and resume acts out the return
        // from the web page; the panel must then fetch the new balance and show "500".
        screen.pause().stop().restart().start().resume();
        ServerSession.idleUntil(() -> diamonds.getText().toString().equals("500"));
    }

    @Test
    public void aRedPacketInTheRoomShowsItsCountAndOpensItsPage() throws Exception {
        JsonObject host = session.newUser();
        JsonObject me = session.newUser();
        int roomId = room(host);
        session.signIn(me);
        enter(roomId);
        View redPacket = room.findViewById(R.id.layout_redpack_view);
        // the room's channel hears of a red packet with two shares left
        room.presenter.onEventTriple(FRuntimeData.getInstance().getLiveRoomInfoP().getChannel_name(), host.get("id").getAsString(),
                "{\"action\":\"" + com.app.model.protocol.bean.AgroaMsg.ActionType.RED_PACKET.getVelue()
                        + "\",\"red_packet\":{\"num\":2,\"client_url\":\"url://m/red_packets?room_id=" + roomId + "\"}}");
        // The JSON is given straight to the presenter as a message on the room's channel from the
        // host, with action RED_PACKET, num 2 and a client_url; the packet view turns visible once
        // the message is handled.
        ServerSession.idleUntil(() -> redPacket.getVisibility() == View.VISIBLE);
        // The count shown comes from "num":2 in the message.
        assertEquals("2", room.redpackNumText.getText().toString());

        redPacket.performClick();
        String page = openedPage();
        assertTrue(page, page.contains("/m/red_packets?room_id=" + roomId));
    }
}
