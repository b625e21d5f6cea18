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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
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
        ChatHelper.getInstance().init2(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
        logout();
    }

    @After
    public void tearDown() {
        logout();
        session.stop();
    }

    private void login(String user) throws Exception {
        final boolean[] done = new boolean[1];
        ChatHelper.getInstance().login2(user, "im-secret", new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        ServerSession.idleUntil(() -> done[0]);
    }

    private void logout() {
        ChatHelper.getInstance().logoutWithCallback(false, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textSentInTheGroupIsInTheMembersGroupConversation() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject group = session.post(owner.get("sid").getAsString(), "/api/group_chats", "name", "Team")
                .getAsJsonObject("group_chat");
        final String groupId = group.get("group_id").getAsString();
        String member = "m" + System.nanoTime();
        login(member);
        EMClient.getInstance().groupManager().joinGroup(groupId);
        logout();

        session.signIn(owner);
        login(owner.get("id").getAsString());
        Bundle extras = new Bundle();
        extras.putSerializable("param", new MessageChatForm(new Gson().fromJson(group, GroupChatB.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupMainActivity.class).putExtras(extras);
        GroupMainActivity activity = Robolectric.buildActivity(GroupMainActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_action_gift).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_action_game).getVisibility());

        ((EditText) activity.findViewById(R.id.edtTxt_face_moji_content)).setText("meet at the door");
        activity.findViewById(R.id.tv_send).performClick();
        ServerSession.idleUntil(() -> textMessage(EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat)) != null);
        logout();

        login(member);
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        assertNotNull(conversation);
        EMMessage message = textMessage(conversation);
        assertNotNull(message);
        assertEquals("Team", message.getStringAttribute("extra_group_name", ""));
    }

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
