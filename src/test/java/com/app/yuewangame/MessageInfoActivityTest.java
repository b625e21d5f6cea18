/*
 * Tests the conversation page of the message screen. setUp sends one text from a peer to me over
 * the IM, tagged with the peer's nickname, then signs me in to the app and the IM so the screen
 * finds one unread conversation. firstRow() opens the screen and waits for that conversation past
 * any header and footer rows, then returns its view. The tests tap that row, long-press it, work
 * through the plus menu, or follow a system notice created by the peer following me. tearDown
 * pauses, stops and destroys the screen through the controller field, then logs out and stops the
 * server.
 */
package com.app.yuewangame;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.MessageChatForm;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message screen's conversation page: a message received from a peer is listed with its sender and unread
 * count, a tap opens the chat, and a long press deletes the conversation; the latest system notice is shown above
 * them and opens the notices.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageInfoActivityTest {
    private ServerSession session;
    private ActivityController<MessageInfoActivity> controller;
    private JsonObject me;
    private JsonObject peer;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        me = session.newUser();
        peer = session.newUser();
        ServerSession.imLogin(peer.get("id").getAsString());
        // The text is addressed to my user id; sent under the peer's login, it lands in my
        // conversation with the peer.
        EMMessage message = EMMessage.createTxtSendMessage("are you free tonight", me.get("id").getAsString());
        // The nickname travels as a message attribute, and the row's name label is expected to
        // show it.
        message.setAttribute("chat_from_nick_name", peer.get("nickname").getAsString());
        EMClient.getInstance().chatManager().sendMessage(message);
        ServerSession.imLogout();
        session.signIn(me);
        // Logging in as me last makes my conversations the ones the screen loads.
        ServerSession.imLogin(me.get("id").getAsString());
    }

    private void open() {
        controller = Robolectric.buildActivity(MessageInfoActivity.class).setup();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ServerSession.imLogout();
        session.stop();
    }

    private View firstRow() throws Exception {
        open();
        final ListView list = ((PullToRefreshListView) controller.get().findViewById(R.id.lv_conversation)).getRefreshableView();
        // The adapter's count includes header and footer views, so only the rows beyond them count
        // as conversations.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first conversation row, right after the headers.
        return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
    }

    @Test
    public void receivedMessageIsListedWithItsUnreadCountAndATapOpensTheChat() throws Exception {
        View row = firstRow();
        assertEquals(peer.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("are you free tonight", ((TextView) row.findViewById(R.id.user_lastmsg)).getText().toString());
        TextView unread = (TextView) row.findViewById(R.id.unreadLabel);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // The single text sent in setUp shows as an unread count of "1".
        assertEquals("1", unread.getText().toString());

        row.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        MessageChatForm form = (MessageChatForm) started.getSerializableExtra("param");
        assertEquals(peer.get("id").getAsString(), form.toUserId);
        assertEquals(peer.get("nickname").getAsString(), form.toNickName);
        // Opening the chat marks the conversation read, so the total unread count drops to 0.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMessageCount());
    }

    @Test
    public void thePlusMenuOpensAddFriendGroupsScanAndFriendManagementAndClosesOnATapBeside() throws Exception {
        open();
        // The plus button is in the first fragment's view, while the menu is part of the
        // activity's layout.
        View hub = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        View plus = hub.findViewById(com.app.hx.R.id.iv_top_right);
        View menu = controller.get().findViewById(R.id.layout_menu);
        // Each pair holds a menu entry's id and the activity its tap must start.
        Object[][] rows = {{R.id.txt_add_friend, FindFriendActivity.class}, {R.id.txt_create_group, CreateGroupActivity.class},
                {R.id.txt_join_group, GroupSearchActivity.class}, {R.id.txt_richScan, YWQrCodeActivity.class},
                {R.id.txt_friend_management, com.app.activity.WebActivity.class}};
        for (Object[] row : rows) {
            // The menu is reopened on every pass because the last step of the loop closes it.
            plus.performClick();
            assertEquals(View.VISIBLE, menu.getVisibility());
            menu.findViewById((Integer) row[0]).performClick();
            // Read from the application, so the start is found whichever component made it.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row[1] == com.app.activity.WebActivity.class) {
                String url = ((com.app.model.form.WebForm) started.getSerializableExtra("param")).getUrl();
                // The URL is also the assertion message, so a failure shows what was opened.
                assertTrue(url, url.contains("/m/friends/index?"));
            }
            // the menu stays open over the screen left behind until a tap beside its rows closes it
            menu.performClick();
            assertEquals(View.GONE, menu.getVisibility());
        }
    }

    @Test
    public void longPressAndConfirmDeletesTheConversation() throws Exception {
        firstRow().performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button's id comes from com.app.baseProduct's resources, not the app's R.
        dialog.findViewById(com.app.baseProduct.R.id.btn_sure_event).performClick();

        // The conversation is gone from the IM store at once, while the list update is only
        // awaited afterwards.
        assertNull(EMClient.getInstance().chatManager().getConversation(peer.get("id").getAsString()));
        ListView list = ((PullToRefreshListView) controller.get().findViewById(R.id.lv_conversation)).getRefreshableView();
        // An empty page is one where the adapter holds nothing but header and footer views.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount());
    }

    @Test
    public void latestSystemNoticeIsShownAndATapOpensTheNoticesListingIt() throws Exception {
        // The peer following me makes the server create the notice this page shows.
        session.post(peer.get("sid").getAsString(), "/api/followers", "user_id", me.get("id").getAsString());
        open();
        final TextView notice = (TextView) controller.get().findViewById(R.id.txt_conversation_sysnotify);
        final String expected = peer.get("nickname").getAsString() + " followed you";
        // The notice loads asynchronously and must read the peer's nickname followed by " followed
        // you".
        ServerSession.idleUntil(() -> expected.equals(notice.getText().toString()));

        controller.get().findViewById(R.id.layout_conversation_sysnotify).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SysnotifyActivity.class.getName(), started.getComponent().getClassName());

        // The notices screen is built from the started intent and destroyed in finally, so it does
        // not outlive a failed assertion.
        ActivityController<SysnotifyActivity> notices = Robolectric.buildActivity(SysnotifyActivity.class, started).setup();
        try {
            final ListView list = ((PullToRefreshListView) notices.get().findViewById(R.id.prl_notify_list)).getRefreshableView();
            ServerSession.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
            View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
            assertEquals(expected, ((TextView) row.findViewById(R.id.txt_chat_lastmsg)).getText().toString());
        } finally {
            notices.pause().stop().destroy();
        }
    }
}
