/*
 * Runs the greeting flow across two users and four activities. In the first phase B, logged in to
 * both the API and IM, opens a chat from A's profile, and building that chat sends the greeting.
 * In the second phase A opens the greeting inbox from the message list, sees B's row and clears
 * it. The server's greet_list, counted through greetings(), confirms the state after each phase.
 * IM login belongs to one user at a time, so B logs out before A's phase, and tearDown logs out
 * again in case the test stops mid-way.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Greetings: B opens a chat from A's profile and the chat says hi; A's message list opens the greeting inbox, which
 * lists B's greeting, and A clears all greetings.
 */
@RunWith(RobolectricTestRunner.class)
public class GreetMessagesActivityTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        ServerSession.imLogout();
        session.stop();
    }

    private int greetings(JsonObject user) throws Exception {
        // Counts the users in the greeting list as the given user's session sees it.
        return session.get(user.get("sid").getAsString(), "/api/chats/greet_list").getAsJsonArray("users").size();
    }

    @Test
    public void hiFromTheProfileReachesTheInboxOpenedFromTheMessageListAndClearAllEmptiesIt() throws Exception {
        JsonObject a = session.newUser();
        JsonObject b = session.newUser();
        session.signIn(b);
        ServerSession.imLogin(b.get("id").getAsString());
        UserForm profile = new UserForm();
        profile.user_id = a.get("id").getAsInt();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("param", profile)).setup().get();
        final TextView name = (TextView) details.findViewById(R.id.txt_details_nickname);
        // Waits until the profile has loaded before tapping its message button.
        ServerSession.idleUntil(() -> name.getText().length() > 0);
        details.findViewById(R.id.layout_message).performClick();
        // The chat is built from the intent the profile's message button started; nothing is
        // typed, so the greeting comes from opening the chat.
        Robolectric.buildActivity(ChatActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        // Waits until A's list holds exactly one greeting.
        ServerSession.idleUntil(() -> greetings(a) == 1);
        ServerSession.imLogout();

        session.signIn(a);
        MessageInfoActivity messages = Robolectric.buildActivity(MessageInfoActivity.class).setup().get();
        messages.findViewById(R.id.layout_conversation_greet).performClick();
        Intent started = shadowOf(messages).getNextStartedActivity();
        assertEquals(GreetMessagesActivity.class.getName(), started.getComponent().getClassName());
        GreetMessagesActivity inbox = Robolectric.buildActivity(GreetMessagesActivity.class, started).setup().get();
        final ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The adapter counts header and footer views too, so rows exist only once the count is
        // larger than both together.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The first data row comes right after the headers.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(b.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Hi~", ((TextView) row.findViewById(R.id.txt_lastmsg)).getText().toString());

        // The top-right button of the inbox clears all greetings.
        inbox.findViewById(com.app.hx.R.id.btn_top_right).performClick();
        final View empty = inbox.findViewById(R.id.layout_empty);
        ServerSession.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // Only the header and footer views remain in the adapter.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
        assertEquals(0, greetings(a));
    }
}
