/*
 * Robolectric tests for ChatSettingsActivity, opened with a GroupChatP parsed from the server's
 * chat detail for the peer. setUp makes two users, signs in the first and logs the IM in as it,
 * then open() builds the activity. Tests that need fresh server state destroy the controller and
 * call open() again. Switches are driven through tap and dialogs through ShadowDialog's latest
 * dialog. Effects are checked in the server detail, the IM blacklist, PrefsManager's disturb list
 * or the IM conversation.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.model.protocol.GroupChatP;
import com.app.utils.PrefsManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.kakazhibo.main.R;
import com.suke.widget.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat settings, opened from a one-to-one chat with the chat details it loaded: blocking the peer, do-not-disturb,
 * a friend's remark name and clearing the chat history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSettingsActivityTest {
    private ServerSession session;
    /**
     * open() replaces the controller each time. Tests that reopen destroy the old one first, so
     * tearDown only has to end the latest.
     */
    private ActivityController<ChatSettingsActivity> controller;
    private JsonObject me;
    private JsonObject peer;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        me = session.newUser();
        peer = session.newUser();
        session.signIn(me);
        ServerSession.imLogin(me.get("id").getAsString());
        open();
    }

    private void open() throws Exception {
        // The detail JSON for the peer, as seen by me, is mapped onto GroupChatP by Gson and
        // passed under "param".
        GroupChatP details = new Gson().fromJson(session.get(me.get("sid").getAsString(),
                "/api/chats/detail?user_id=" + peer.get("id").getAsString()), GroupChatP.class);
        Bundle extras = new Bundle();
        extras.putSerializable("param", details);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatSettingsActivity.class).putExtras(extras);
        controller = Robolectric.buildActivity(ChatSettingsActivity.class, intent).setup();
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the IM logout and the session stop.
        controller.pause().stop().destroy();
        ServerSession.imLogout();
        session.stop();
    }

    /** A tap on the switch toggles it with its slide animation; the change is reported when that ends. */
    private void tap(int id) {
        ((SwitchButton) controller.get().findViewById(id)).toggle();
        // Idling a full second runs the slide animation to its end, where the change is reported,
        // so the server and IM calls have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void blockSwitchBlocksThePeerOnTheServerAndInTheIm() throws Exception {
        final String peerId = peer.get("id").getAsString();
        // The first tap blocks the peer. The condition becomes true once peerId is on the IM
        // blacklist, and the server detail must also show is_shield_msg true.
        tap(R.id.switch_shielding);
        ServerSession.idleUntil(() -> EMClient.getInstance().contactManager().getBlackListUsernames().contains(peerId));
        assertTrue(session.get(me.get("sid").getAsString(), "/api/chats/detail?user_id=" + peerId)
                .getAsJsonObject("user").get("is_shield_msg").getAsBoolean());

        // A second tap reverses both the IM blacklist and the server flag.
        tap(R.id.switch_shielding);
        ServerSession.idleUntil(() -> !EMClient.getInstance().contactManager().getBlackListUsernames().contains(peerId));
        assertFalse(session.get(me.get("sid").getAsString(), "/api/chats/detail?user_id=" + peerId)
                .getAsJsonObject("user").get("is_shield_msg").getAsBoolean());
    }

    @Test
    public void doNotDisturbIsKeptOnTheServerAndShownWhenTheSettingsReopen() throws Exception {
        final String peerId = peer.get("id").getAsString();
        tap(R.id.switch_messagefree);
        // Do-not-disturb is recorded locally in PrefsManager's "disturb_users" string list and
        // also on the server as is_disturb_msg.
        ServerSession.idleUntil(() -> new PrefsManager().loadStringList("disturb_users").contains(peerId));
        assertTrue(session.get(me.get("sid").getAsString(), "/api/chats/detail?user_id=" + peerId)
                .getAsJsonObject("user").get("is_disturb_msg").getAsBoolean());

        // Reopening with a fresh detail shows messagefree checked while shielding stays unchecked,
        // so each switch reads only its own flag.
        controller.pause().stop().destroy();
        open();
        assertTrue(((SwitchButton) controller.get().findViewById(R.id.switch_messagefree)).isChecked());
        assertFalse(((SwitchButton) controller.get().findViewById(R.id.switch_shielding)).isChecked());
    }

    @Test
    public void remarkSetForAFriendIsShownAndKeptOnTheServer() throws Exception {
        String peerId = peer.get("id").getAsString();
        session.post(peer.get("sid").getAsString(), "/api/friends", "user_id", me.get("id").getAsString(), "self_introduce", "hi");
        session.post(me.get("sid").getAsString(), "/api/friends/agree", "user_id", peerId);
        controller.pause().stop().destroy();
        open();
        View remark = controller.get().findViewById(R.id.tv_remark);
        // The remark row is shown only when the peer is a friend.
        assertEquals(View.VISIBLE, remark.getVisibility());

        remark.performClick();
        // The edit dialog's input and confirm button come from com.app.baseProduct's R, not the
        // app's R.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.app.baseProduct.R.id.edit_input_message)).setText("Bestie");
        dialog.findViewById(com.app.baseProduct.R.id.btn_sure_event).performClick();
        final TextView name = (TextView) controller.get().findViewById(R.id.txt_name);
        // The condition is true once the name field shows the new remark. The server's friend_note
        // is then compared after trimming.
        ServerSession.idleUntil(() -> "Bestie".equals(name.getText().toString()));
        assertEquals("Bestie", session.get(me.get("sid").getAsString(), "/api/chats/detail?user_id=" + peerId)
                .getAsJsonObject("user").get("friend_note").getAsString().trim());
    }

    @Test
    public void clearingTheHistoryDeletesTheConversation() throws Exception {
        String peerId = peer.get("id").getAsString();
        // A text is sent straight through the IM so a conversation with peerId exists without
        // using the chat screen.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("hello", peerId));
        assertNotNull(EMClient.getInstance().chatManager().getConversation(peerId));

        controller.get().findViewById(R.id.txt_clear_chat_logs).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.app.baseProduct.R.id.btn_sure_event).performClick();
        // There is no idle between the confirm and this check, so the conversation must already be
        // gone when the click returns.
        assertNull(EMClient.getInstance().chatManager().getConversation(peerId));
    }
}
