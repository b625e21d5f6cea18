package com.app.yuewangame.contacts;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.MessageChatForm;
import com.app.yuewangame.ConversationActivity;
import com.app.yuewangame.GroupMainActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The contacts' group tab lists the groups I am in, and a row opens that group's chat. */
@RunWith(RobolectricTestRunner.class)
public class MyGroupsTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void myGroupIsListedAndItsRowOpensTheGroupChat() throws Exception {
        JsonObject me = session.newUser();
        JsonObject group = session.post(me.get("sid").getAsString(), "/api/group_chats", "name", "Team")
                .getAsJsonObject("group_chat");
        // Another user's group, which must not appear among mine.
        session.post(session.newUser().get("sid").getAsString(), "/api/group_chats", "name", "Not mine");
        session.signIn(me);

        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.tl_3)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // The adapter may not be set until the tab has loaded, so null is checked before counting
        // data rows.
        ServerSession.idleUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Team", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());

        row.performClick();
        final Intent[] started = new Intent[1];
        // The started activity is polled for because the row click may reach it only after further
        // looper work.
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(GroupMainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(group.get("id").getAsInt(), ((MessageChatForm) started[0].getSerializableExtra("param")).getGroupChat().getId());
    }
}
