/*
 * A second user signs in to server and IM and opens the group search screen. The owner's two
 * groups are listed, since the user belongs to neither. Searching "Hik" leaves only Hikers, and
 * its "＋加入" button joins the group. The test then checks the label change, the server member count
 * and IM membership.
 */
package com.app.yuewangame.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.GroupSearchActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "Join a group": the screen offers the groups I am not in; a search narrows them, and "＋加入" joins one. */
@RunWith(RobolectricTestRunner.class)
public class GroupSearchJoinTest {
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

    @Test
    public void searchedGroupIsJoinedFromItsRow() throws Exception {
        // The owner creates both groups, so the signed-in user is in neither and both are offered.
        String ownerSid = session.newUser().get("sid").getAsString();
        JsonObject hikers = session.post(ownerSid, "/api/group_chats", "name", "Hikers").getAsJsonObject("group_chat");
        session.post(ownerSid, "/api/group_chats", "name", "Chess club");
        JsonObject me = session.newUser();
        session.signIn(me);
        ServerSession.imLogin(me.get("id").getAsString());

        GroupSearchActivity activity = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        // Both groups are offered before any search.
        ServerSession.idleUntil(() -> rows(list) == 2);

        ((EditText) activity.findViewById(R.id.edt_search)).setText("Hik");
        // The query is sent by tapping the search button after setting the text.
        activity.findViewById(R.id.txt_search).performClick();
        ServerSession.idleUntil(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Hikers", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());

        final TextView add = (TextView) row.findViewById(R.id.txt_add);
        assertEquals("＋加入", add.getText().toString());
        add.performClick();
        // The button's label becomes "已加入" once the join succeeds, and this wait relies on that.
        ServerSession.idleUntil(() -> "已加入".equals(add.getText().toString()));
        String groupId = hikers.get("id").getAsString();
        // A count of 2 means the owner plus the new member.
        assertEquals(2, session.get(ownerSid, "/api/group_chats/detail?id=" + groupId).getAsJsonObject("group_chat")
                .get("user_number").getAsInt());
        // Joining must also add the user to the IM group, keyed by "group_id" rather than the
        // server id.
        assertTrue(EMClient.getInstance().groupManager().getGroupFromServer(hikers.get("group_id").getAsString())
                .getMembers().contains(me.get("id").getAsString()));
    }

    /**
     * Counts data rows only, leaving out the header and footer views the pull-to-refresh list
     * adds.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
