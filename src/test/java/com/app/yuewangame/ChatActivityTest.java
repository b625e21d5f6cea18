/*
 * Exercises ChatActivity against a ServerSession and the IM client, with ChatHelper initialised
 * per test. Tests sign in one user on the server, log that user into the IM, and open the chat
 * through openChat, which passes a MessageChatForm as the serializable "param" extra. Outgoing
 * messages are awaited by polling the local IM conversation with textMessage. Checks on the
 * receiving side log the IM out and back in as the peer. tearDown logs the IM out before stopping
 * the session, so no IM login outlives the session.
 */
package com.app.yuewangame;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chat.ChatHelper;
import com.app.chatRoom.ServerSession;
import com.app.form.MessageChatForm;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-to-one chat: a text typed into ChatActivity's input bar goes through the server (POST /api/chats) and the IM
 * into the peer's conversation; an emoji picked from its pager goes out as its code and is shown as an image; a
 * message's text is copied from its long-press menu; a gift picked in the input bar is paid and reaches the peer; opened
 * with no chat form it says the user does not exist; a new intent without a form restarts the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * New per test; ids, balances and stored gift orders come from it.
     */
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // The chat helper is set up with the application and an empty options map before any chat
        // screen is built.
        ChatHelper.getInstance().init(RuntimeEnvironment.getApplication(), new HashMap<String, Object>());
    }

    @After
    public void tearDown() {
        ServerSession.imLogout();
        session.stop();
    }

    /** Opened with no whereFrom set, so the chat sends no greeting. */
    private ChatActivity openChat(JsonObject peer) {
        MessageChatForm form = new MessageChatForm();
        form.toUserId = peer.get("id").getAsString();
        form.toNickName = peer.get("nickname").getAsString();
        Bundle extras = new Bundle();
        // The form must go in as a Serializable under "param"; openedWithoutAChatForm shows what
        // happens when it is missing.
        extras.putSerializable("param", form);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void textSentFromTheChatScreenIsInThePeersConversation() throws Exception {
        JsonObject me = session.newUser();
        JsonObject peer = session.newUser();
        final String myId = me.get("id").getAsString();
        final String peerId = peer.get("id").getAsString();
        session.signIn(me);
        ServerSession.imLogin(myId);
        ChatActivity activity = openChat(peer);

        ((EditText) activity.findViewById(R.id.edtTxt_face_moji_content)).setText("see you at eight");
        activity.findViewById(R.id.tv_send).performClick();
        // The sender's local conversation with the peer gets the message once it is sent; this
        // wait does not involve the peer's side.
        ServerSession.idleUntil(() -> textMessage(EMClient.getInstance().chatManager().getConversation(peerId), "see you at eight") != null);
        // Logging out first lets the same IM client log in as the peer to read the received
        // message.
        ServerSession.imLogout();

        ServerSession.imLogin(peerId);
        // On the peer's side, the conversation is keyed by the sender's id.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(myId);
        assertNotNull(conversation);
        EMMessage message = textMessage(conversation, "see you at eight");
        assertNotNull(message);
        assertEquals(myId, message.getFrom());
        // The sender's nickname travels as a message attribute, so the peer can show it without a
        // lookup.
        assertEquals(me.get("nickname").getAsString(), message.getStringAttribute("chat_from_nick_name", ""));
        // The text also went through the server: the peer's GET of chats with me returns exactly
        // one.
        assertEquals(1, session.get(peer.get("sid").getAsString(), "/api/chats?user_id=" + myId)
                .getAsJsonArray("chats").size());
    }

    @Test
    public void emojiPickedFromThePagerIsSentAsItsCodeAndShownAsAnImage() throws Exception {
        JsonObject me = session.newUser();
        JsonObject peer = session.newUser();
        final String peerId = peer.get("id").getAsString();
        session.signIn(me);
        ServerSession.imLogin(me.get("id").getAsString());
        ChatActivity activity = openChat(peer);

        // The face button shows the emoji pager, whose pages are GridViews.
        activity.findViewById(R.id.imgBtn_face_moji_face).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_face_moji_contains);
        GridView page = null;
        // If more than one child is a GridView, the last one found is kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof GridView) {
                page = (GridView) pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        // Item 0 is the first emoji; the input then holds its bracketed code with one image span
        // drawn over it.
        page.performItemClick(null, 0, 0);
        EditText input = (EditText) activity.findViewById(R.id.edtTxt_face_moji_content);
        assertEquals("[微笑]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);

        activity.findViewById(R.id.tv_send).performClick();
        ServerSession.idleUntil(() -> textMessage(EMClient.getInstance().chatManager().getConversation(peerId), "[微笑]") != null);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_chat_list)).getRefreshableView();
        // Lets posted list updates run for 100 ms, so the adapter includes the sent message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The newest message is the adapter's last row; a null convertView gives a freshly built
        // row.
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        Spanned shown = (Spanned) ((TextView) row.findViewById(R.id.txt_chat_lastmsg)).getText();
        assertEquals("[微笑]", shown.toString());
        // The shown row keeps the code as its text but renders it through a single image span.
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
    }

    @Test
    public void aMessagesTextIsCopiedFromItsLongPressMenu() throws Exception {
        JsonObject me = session.newUser();
        JsonObject peer = session.newUser();
        final String peerId = peer.get("id").getAsString();
        session.signIn(me);
        ServerSession.imLogin(me.get("id").getAsString());
        ChatActivity activity = openChat(peer);
        ((EditText) activity.findViewById(R.id.edtTxt_face_moji_content)).setText("meet at gate 4");
        activity.findViewById(R.id.tv_send).performClick();
        ServerSession.idleUntil(() -> textMessage(EMClient.getInstance().chatManager().getConversation(peerId), "meet at gate 4") != null);
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.prl_chat_list)).getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);

        // A long press on the message text opens a popup menu, read below as the latest popup
        // window.
        row.findViewById(R.id.txt_chat_lastmsg).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.txt_is_selectable).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy entry places the message's exact text as the first clip item.
        assertEquals("meet at gate 4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aGiftPickedInTheChatInputIsPaidInThePickedAmountAndReachesThePeer() throws Exception {
        JsonObject me = session.newUser();
        JsonObject peer = session.newUser();
        final String peerId = peer.get("id").getAsString();
        // Gives me 100000 diamonds on the server, so the balance after paying can be checked
        // exactly.
        session.server.credit(me.get("id").getAsInt(), 100000);
        session.signIn(me);
        ServerSession.imLogin(me.get("id").getAsString());
        ChatActivity activity = openChat(peer);

        activity.findViewById(R.id.iv_action_gift).performClick();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager_gift);
        // The gift pager's pages appear only after the gift list loads, so it is polled.
        ServerSession.idleUntil(() -> pager.getChildCount() > 0);
        GridView page = (GridView) pager.getChildAt(0);
        // Building the first page's first item view and clicking it picks that gift.
        page.getAdapter().getView(0, null, page).performClick();
        activity.findViewById(R.id.tv_choose_size).performClick();
        // The v_aini entry in the size popup sets the amount; the order check below expects 21.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.v_aini).performClick();
        activity.findViewById(R.id.tv_give).performClick();

        // Waits until the peer conversation's last message carries a gift_name, which marks a gift
        // message, not text.
        ServerSession.idleUntil(() -> EMClient.getInstance().chatManager().getConversation(peerId) != null
                && EMClient.getInstance().chatManager().getConversation(peerId).getLastMessage() != null
                && !EMClient.getInstance().chatManager().getConversation(peerId).getLastMessage().getStringAttribute("gift_name", "").isEmpty());
        // The newest stored gift order is the one this send created.
        JsonObject order = session.server.store.giftOrders.get(session.server.store.giftOrders.size() - 1);
        assertEquals(me.get("id").getAsInt(), order.get("sender_id").getAsInt());
        assertEquals(peer.get("id").getAsInt(), order.get("receiver_id").getAsInt());
        assertEquals(21, order.get("gift_num").getAsInt());
        // My balance is what was credited minus the order's amount, so exactly one payment was
        // taken.
        assertEquals(100000 - order.get("amount").getAsInt(), session.server.store.user(me.get("id").getAsInt()).diamond);
        // The message shows the gift name followed by the picked count.
        assertEquals(order.get("name").getAsString() + " x21",
                EMClient.getInstance().chatManager().getConversation(peerId).getLastMessage().getStringAttribute("gift_name", ""));
    }

    @Test
    public void openedWithoutAChatFormItSaysTheUserDoesNotExist() throws Exception {
        session.signIn(session.newUser());
        // An intent with no extras, so the activity finds no chat form.
        Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)).setup();
        // The toast uses a custom view, so its message is read from the txt_toast_message view
        // inside it.
        assertEquals("不存在该用户", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_toast_message)).getText().toString());
    }

    @Test
    public void aNewIntentWithoutAFormRestartsAChatOpenedFromTheMessages() throws Exception {
        JsonObject peer = session.newUser();
        session.signIn(session.newUser());
        MessageChatForm form = new MessageChatForm();
        form.toUserId = peer.get("id").getAsString();
        // Marks the chat as opened from the messages list, the case in which a form-less new
        // intent restarts it.
        form.setWhereFrom(ChatActivity.FROM_MESSAGE);
        Bundle extras = new Bundle();
        extras.putSerializable("param", form);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras)).setup();

        // A new intent with no extras reaches the running activity.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class));
        assertTrue(controller.get().isFinishing());
        // The restart is a fresh ChatActivity intent without extras, started by the old activity
        // as it finishes.
        Intent restarted = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), restarted.getComponent().getClassName());
        assertNull(restarted.getExtras());
    }

    /**
     * Returns the first text message whose body equals the text exactly, or null when the
     * conversation is null or has no such message.
     */
    private static EMMessage textMessage(EMConversation conversation, String text) {
        if (conversation == null) {
            return null;
        }
        for (EMMessage m : conversation.getAllMessages()) {
            if (m.getBody() instanceof EMTextMessageBody && text.equals(((EMTextMessageBody) m.getBody()).getMessage())) {
                return m;
            }
        }
        return null;
    }
}
