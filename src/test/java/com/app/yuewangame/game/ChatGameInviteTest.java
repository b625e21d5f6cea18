/*
 * Exercises game invites in one-to-one chat through IM and the ServerSession. setUp makes two
 * users, signs in the first and logs them in to IM. The helper then opens the chat with the second
 * user and picks the first game, which sends an invite found by its attribute. One test logs in as
 * the friend and checks the invite's game id and text. The other test has the friend accept
 * through the server. The push must then reach the inviter through AppSocket, start GameMsgService
 * and open WebActivity on the match page.
 */
package com.app.yuewangame.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.app.chat.ChatHelper;
import com.app.activity.WebActivity;
import com.app.chatRoom.AppSocket;
import com.app.chatRoom.ServerSession;
import com.app.service.GameMsgService;
import com.app.form.MessageChatForm;
import com.app.yuewangame.ChatActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatGameInviteTest {
    private ServerSession session;
    private JsonObject peer;
    /**
     * IM ids are the users' ids as strings; a conversation is looked up by the other side's id.
     */
    private String myId;
    private String peerId;

    /** Two users; the first signed in and logged in to IM. */
    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // ChatHelper is set up before the IM login in setUp.
        ChatHelper.getInstance().init(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
        JsonObject me = session.newUser();
        peer = session.newUser();
        myId = me.get("id").getAsString();
        peerId = peer.get("id").getAsString();
        session.signIn(me);
        ServerSession.imLogin(myId);
    }

    @After
    public void tearDown() {
        try {
            // Logging out and idling the looper lets the logout's callbacks run; the finally makes
            // sure the session is stopped even if that fails.
            ChatHelper.getInstance().logoutWithCallback(false, null);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            session.stop();
        }
    }

    /** The game invite among the messages with this user (IM keeps earlier tests' messages between the same ids). */
    private static EMMessage gameInvite(String user) {
        // Returns the first message in the conversation with the given user whose Chat_SupportType
        // attribute is "GameType". It returns null when there is no conversation or no such
        // message.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(user);
        if (conversation != null) {
            for (EMMessage m : conversation.getAllMessages()) {
                // The default "" lets messages without the attribute be skipped instead of failing
                // the lookup.
                if ("GameType".equals(m.getStringAttribute("Chat_SupportType", ""))) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The chat with this friend opened, its game panel shown and the first game picked; returns once the invite is sent. */
    private static ChatActivity inviteFromChat(JsonObject peer) throws Exception {
        final String peerId = peer.get("id").getAsString();
        MessageChatForm form = new MessageChatForm();
        form.toUserId = peerId;
        form.toNickName = peer.get("nickname").getAsString();
        Bundle extras = new Bundle();
        extras.putSerializable("param", form);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras)).setup().get();
        // The game button must show the game panel before its pager can be read.
        activity.findViewById(R.id.iv_action_game).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_game_view).getVisibility());
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager_game);
        ServerSession.idleUntil(() -> pager.getChildCount() > 0);
        GridView page = (GridView) pager.getChildAt(0);
        // The first game on the first page is clicked through an adapter-built view, and the
        // helper returns only once the invite is in my conversation with the peer.
        page.getAdapter().getView(0, null, page).performClick();
        ServerSession.idleUntil(() -> gameInvite(peerId) != null);
        return activity;
    }

    /** A game picked from the chat's game panel reaches the friend as a game invite card. */
    @Test
    public void aGamePickedInTheChatPanelReachesTheFriend() throws Exception {
        inviteFromChat(peer);
        // The inviter logs out of IM so the friend can log in and read the same invite from their
        // side, keyed by my id.
        ChatHelper.getInstance().logoutWithCallback(false, null);
        shadowOf(Looper.getMainLooper()).idle();

        ServerSession.imLogin(peerId);
        EMMessage invite = gameInvite(myId);
        assertNotNull(invite);
        JsonObject game = session.server.store.catalog.games.get(0);
        // The invite's chat_game_id must be the catalog's first game, which matches the first game
        // picked in the panel; a missing attribute gives 0 and fails.
        assertEquals(game.get("id").getAsInt(), invite.getIntAttribute("chat_game_id", 0));
        assertEquals("[约玩] " + game.get("name").getAsString(), ((EMTextMessageBody) invite.getBody()).getMessage());
    }

    /** B accepts A's game invite: the server's push reaches A's chat screen through the socket, and A's screen opens the game. */
    @Test
    public void anAcceptedInviteOpensTheGameOnTheInvitersChatScreen() throws Exception {
        // The socket is opened before the invite so the server's push can reach this screen, and
        // it is closed in the finally.
        AppSocket.open();
        try {
            ChatActivity activity = inviteFromChat(peer);
            JsonObject game = session.server.store.catalog.games.get(0);

            // B accepts in their chat, as B's app asks the server
            session.post(peer.get("sid").getAsString(), "/api/games/agree", "id", game.get("id").getAsString(), "user_id", myId,
                    "message_id", gameInvite(peerId).getMsgId());
            final Intent[] status = new Intent[1];
            // Started services are drained one by one until GameMsgService turns up, and others
            // are skipped. The one-element array lets the lambda keep the Intent it found.
            ServerSession.idleUntil(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                if (next != null && GameMsgService.class.getName().equals(next.getComponent().getClassName())) {
                    status[0] = next;
                }
                return status[0] != null;
            });
            // the system runs the started service
            Robolectric.buildService(GameMsgService.class, status[0]).create().startCommand(0, 1);
            final Intent[] web = new Intent[1];
            // Started activities are drained in the same way until WebActivity turns up.
            ServerSession.idleUntil(() -> {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && WebActivity.class.getName().equals(next.getComponent().getClassName())) {
                    web[0] = next;
                }
                return web[0] != null;
            });
            String html = GameHallTest.page(web[0]);
            assertTrue(html, html.contains(game.get("name").getAsString()));
            // The newest entry in the server's gameMatches is taken as the match created by the
            // accept, and its id must appear on the page.
            int match = session.server.store.gameMatches.get(session.server.store.gameMatches.size() - 1).get("id").getAsInt();
            assertTrue(html, html.contains("Match " + match));
        } finally {
            AppSocket.close();
        }
    }
}
