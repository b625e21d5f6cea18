/*
 * Checks group texts in GroupMainActivity from two sides. In the first test, a member known only
 * to the IM joins the owner's group, and the owner then types and sends a text on the screen. Once
 * the owner's own conversation holds it, the IM login switches to the member, whose group
 * conversation must hold the same text with the group name attribute. In the second test, a text
 * is sent straight over the IM and reported to the server. The member's screen is then opened with
 * the app socket connected, and the text must show as one message; disbanding the group must add a
 * second line. textMessage finds the text by its body in either conversation.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.chat.ChatHelper;
import com.app.chatRoom.ServerSession;
import com.app.form.MessageChatForm;
import com.app.model.protocol.bean.GroupChatB;
import com.app.websocket.WSManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.kakazhibo.main.R;

import org.java_websocket.client.WebSocketClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group chat: GroupMainActivity opened with a group (no gift or game panel there) sends a text through the server
 * (POST /api/group_chats/send_msg) and the IM into each member's group conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMainActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // The chat helper is set up with an empty option map before any screen that uses it is
        // built, and the IM is logged out so no earlier account is still active.
        ChatHelper.getInstance().init(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
        ServerSession.imLogout();
    }

    @After
    public void tearDown() {
        ServerSession.imLogout();
        session.stop();
    }

    @Test
    public void textSentInTheGroupIsInTheMembersGroupConversation() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject group = session.post(owner.get("sid").getAsString(), "/api/group_chats", "name", "Team")
                .getAsJsonObject("group_chat");
        final String groupId = group.get("group_id").getAsString();
        // This member exists only on the IM, not on the server; nanoTime keeps the name unique
        // among accounts already on the IM.
        String member = "m" + System.nanoTime();
        ServerSession.imLogin(member);
        // Joining runs under the member's own login, which is why the owner signs in only after
        // the logout below.
        EMClient.getInstance().groupManager().joinGroup(groupId);
        ServerSession.imLogout();

        session.signIn(owner);
        ServerSession.imLogin(owner.get("id").getAsString());
        Bundle extras = new Bundle();
        extras.putSerializable("param", new MessageChatForm(new Gson().fromJson(group, GroupChatB.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMainActivity.class).putExtras(extras);
        GroupMainActivity activity = Robolectric.buildActivity(GroupMainActivity.class, intent).setup().get();
        // Both panels must be hidden because the screen was opened with a group form.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_action_gift).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_action_game).getVisibility());

        ((EditText) activity.findViewById(R.id.edtTxt_face_moji_content)).setText("meet at the door");
        activity.findViewById(R.id.tv_send).performClick();
        // Sending is asynchronous, so the owner's local group conversation is polled until the
        // text is stored; only then can the login be switched without losing the send.
        ServerSession.idleUntil(() -> textMessage(EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat)) != null);
        ServerSession.imLogout();

        // Logging in as the member loads that account's conversations, so finding the text shows
        // it reached the member and is not just in the sender's store.
        ServerSession.imLogin(member);
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        assertNotNull(conversation);
        EMMessage message = textMessage(conversation);
        assertNotNull(message);
        // The empty default makes a message without the attribute fail as a mismatch instead of a
        // null.
        assertEquals("Team", message.getStringAttribute("extra_group_name", ""));
    }

    /**
     * One text in the group is one line on another member's group screen, as the sender's message and not as a system tip;
     * a group event still comes as a system line.
     */
    @Test
    public void aGroupTextIsOneLineOnAnotherMembersScreen() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject member = session.newUser();
        String ownerSid = owner.get("sid").getAsString();
        JsonObject group = session.post(ownerSid, "/api/group_chats", "name", "Team").getAsJsonObject("group_chat");
        String id = group.get("id").getAsString();
        String groupId = group.get("group_id").getAsString();
        // Unlike the first test, the member is also added on the server, so the server's group
        // includes them.
        session.post(ownerSid, "/api/group_chats/host_invite", "id", id, "user_ids", member.get("id").getAsString());
        ServerSession.imLogin(member.get("id").getAsString());
        EMClient.getInstance().groupManager().joinGroup(groupId);
        ServerSession.imLogout();
        // the owner's phone sends the text on the IM
        ServerSession.imLogin(owner.get("id").getAsString());
        EMMessage text = EMMessage.createTxtSendMessage("meet at the door", groupId);
        text.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(text);
        ServerSession.imLogout();
        // the owner's phone tells the server of the text
        session.post(ownerSid, "/api/group_chats/send_msg", "id", id, "content", "meet at the door", "content_type", "text");

        // the member's phone: signed in, the app's socket open, the group screen open
        session.signIn(member);
        ServerSession.imLogin(member.get("id").getAsString());
        // The app's socket is started before the screen opens so that group events pushed by the
        // server reach it; the finally block closes it even when an assertion fails.
        WSManager.instance().init();
        try {
            // The private "client" field is read by reflection because the test must wait until
            // the socket is actually open, not just created.
            final Field client = WSManager.class.getDeclaredField("client");
            client.setAccessible(true);
            ServerSession.idleUntil(() -> client.get(WSManager.instance()) != null
                    && ((WebSocketClient) client.get(WSManager.instance())).isOpen());
            Bundle extras = new Bundle();
            extras.putSerializable("param", new MessageChatForm(new Gson().fromJson(group, GroupChatB.class)));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMainActivity.class).putExtras(extras);
            final GroupMainActivity activity = Robolectric.buildActivity(GroupMainActivity.class, intent).setup().get();
            // the screen loads the conversation 100 ms after it opens, and the group from the server
            final Field shown = ChatActivity.class.getDeclaredField("groupChat");
            shown.setAccessible(true);
            // Each poll advances the main looper by 100 ms so the delayed conversation load can
            // run; the wait ends once the group is loaded and at least one message is shown.
            ServerSession.idleUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shown.get(activity) != null && !activity.chatAdapter.getMessages().isEmpty();
            });
            assertEquals(1, activity.chatAdapter.getMessages().size());
            // Matching the message id shows that the single row is the IM text and not a second
            // copy made from the server notice.
            assertEquals(text.getMsgId(), activity.chatAdapter.getMessages().get(0).getMsgId());

            // the owner disbands the group
            session.post(ownerSid, "/api/group_chats/disband", "id", id);
            // The disband event reaches the open screen through the socket and is added after the
            // text.
            ServerSession.idleUntil(() -> activity.chatAdapter.getMessages().size() > 1);
            assertEquals(2, activity.chatAdapter.getMessages().size());
            // The system line carries its text in this attribute, not in a text body.
            assertEquals("Team was disbanded", activity.chatAdapter.getMessages().get(1).getStringAttribute("chat_beOperatedname", ""));
        } finally {
            WSManager.instance().disConnect();
            // "webscoketThread" is the field's name as declared; waiting for it to become null
            // makes sure the socket thread has ended before the next test starts one.
            final Field loop = WSManager.class.getDeclaredField("webscoketThread");
            loop.setAccessible(true);
            ServerSession.idleUntil(() -> loop.get(WSManager.instance()) == null);
        }
    }

    /**
     * Returns the first message whose text body equals the sent text, or null when the
     * conversation is null or holds no such message, so it serves both as a poll condition and for
     * the final lookup.
     */
    private static EMMessage textMessage(EMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        for (EMMessage m : conversation.getAllMessages()) {
            if (m.getBody() instanceof EMTextMessageBody && "meet at the door".equals(((EMTextMessageBody) m.getBody()).getMessage())) {
                return m;
            }
        }
        return null;
    }
}
