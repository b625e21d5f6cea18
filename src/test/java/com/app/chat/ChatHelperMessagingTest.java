package com.app.chat;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.app.chatRoom.ServerSession;
import com.app.form.MessageChatForm;
import com.app.hx.chat.ReminderMessages;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * IM through ChatHelper as the app starts it (init2 at start, login2 with the user's id on the home screen) and
 * the hx reminder messages; two users take turns in this process.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatHelperMessagingTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        ChatHelper.getInstance().init2(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
    }

    @After
    public void tearDown() {
        logout();
        session.stop();
    }

    private void login(String user) {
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
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done[0]);
    }

    private void logout() {
        ChatHelper.getInstance().logoutWithCallback(false, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageToAnotherUserIsUnreadInTheirConversationUntilRead() throws Exception {
        JsonObject sender = session.newUser();
        JsonObject receiver = session.newUser();
        final String senderId = sender.get("id").getAsString();
        final String receiverId = receiver.get("id").getAsString();
        session.signIn(sender);
        login(senderId);
        ReminderMessages.sendUserReminder(receiver.get("id").getAsInt(), ReminderMessages.REMINDER_CODE_10);
        ServerSession.idleUntil(() -> EMClient.getInstance().chatManager().getConversation(receiverId) != null);
        logout();

        login(receiverId);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(senderId);
        assertNotNull(conversation);
        assertEquals(1, conversation.getUnreadMsgCount());
        EMMessage message = conversation.getLastMessage();
        assertEquals(sender.get("nickname").getAsString(), message.getStringAttribute("chat_from_nick_name", ""));
        assertEquals(receiver.get("nickname").getAsString(), message.getStringAttribute("chat_to_nick_name", ""));
        assertEquals(1, EMClient.getInstance().chatManager().getUnreadMessageCount());
        conversation.markAllMessagesAsRead();
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    @Test
    public void groupReminderReachesTheMembersGroupConversation() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject group = session.post(owner.get("sid").getAsString(), "/api/group_chats", "name", "Team")
                .getAsJsonObject("group_chat");
        final String groupId = group.get("group_id").getAsString();
        String ownerId = owner.get("id").getAsString();
        String member = "m" + System.nanoTime();
        login(member);
        EMClient.getInstance().groupManager().joinGroup(groupId);
        logout();

        session.signIn(owner);
        login(ownerId);
        ReminderMessages.sendGroupReminderById(2, group.get("id").getAsInt(), "Newcomer", 10);
        ServerSession.idleUntil(() -> EMClient.getInstance().chatManager().getConversation(groupId) != null);
        logout();

        login(member);
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(groupId, EMConversation.EMConversationType.GroupChat);
        assertNotNull(conversation);
        assertEquals(1, conversation.getUnreadMsgCount());
        EMMessage notice = conversation.getLastMessage();
        assertEquals(ownerId, notice.getFrom());
        assertEquals("Team", notice.getStringAttribute("extra_group_name", ""));
        assertEquals("Newcomer", notice.getStringAttribute("chat_beOperatedname", ""));
    }

    @Test
    public void incomingMessageIsNotifiedOnlyWhileNoChatScreenIsOpen() {
        HashMap<String, Object> screens = new HashMap<String, Object>();
        screens.put("chatActivityClass", Activity.class);
        ChatHelper.getInstance().init2(RuntimeEnvironment.getApplication(), screens);
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(app));
        String user = "n" + System.nanoTime();
        login(user);
        // One user is logged in per process, so the incoming message is one the user writes to itself.
        EMMessage message = EMMessage.createTxtSendMessage("hi there", user);
        message.setAttribute("chat_from_nick_name", "Ann");
        EMClient.getInstance().chatManager().sendMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Ann", shadowOf(posted.get(0)).getContentTitle().toString());
        Intent opens = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Activity.class.getName(), opens.getComponent().getClassName());
        assertEquals(user, ((MessageChatForm) opens.getSerializableExtra("param")).toUserId);

        ChatHelper.getInstance().getSdkManager().setChatOpen(true);
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("again", user));
        shadowOf(Looper.getMainLooper()).idle();
        ChatHelper.getInstance().getSdkManager().setChatOpen(false);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
