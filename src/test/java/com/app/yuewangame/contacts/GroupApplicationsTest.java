/*
 * Creates a group whose joining needs review, and has a second user apply to it. Signed in as the
 * applicant, the test checks the pending row in GroupApplyFragment, then tears that screen down.
 * Signed in as the owner on server and IM, it finds the application in GroupApplyFragment2 and
 * taps it to accept. It waits for the server's member count to reach 2 and the list to empty, then
 * checks IM group membership. The list helper finds a tab's fragment by class and returns its
 * inner ListView.
 */
package com.app.yuewangame.contacts;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.GroupApplyActivity;
import com.app.yuewangame.fragment.GroupApplyFragment;
import com.app.yuewangame.fragment.GroupApplyFragment2;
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
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Join applications: the applicant sees the group waiting under "我申请的"; the owner sees the application under
 * "我审核的", and a tap lets the applicant in (server and IM group).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupApplicationsTest {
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
    public void applicantWaitsAndTheOwnerLetsThemIn() throws Exception {
        JsonObject owner = session.newUser();
        JsonObject applicant = session.newUser();
        String ownerSid = owner.get("sid").getAsString();
        // join_type "review" makes a join request wait for the owner instead of adding the user at
        // once.
        JsonObject group = session.post(ownerSid, "/api/group_chats", "name", "Hikers", "join_type", "review")
                .getAsJsonObject("group_chat");
        final String groupId = group.get("id").getAsString();
        // Makes the applicant's request pending on the server.
        session.post(applicant.get("sid").getAsString(), "/api/group_chats/add_group_chat", "id", groupId);

        session.signIn(applicant);
        // The controller is kept so this screen can be run through pause, stop and destroy before
        // the user changes.
        ActivityController<GroupApplyActivity> mine = Robolectric.buildActivity(GroupApplyActivity.class).setup();
        final ListView applied = list(mine.get(), GroupApplyFragment.class);
        ServerSession.idleUntil(() -> applied.getAdapter().getCount() == 1);
        View row = applied.getAdapter().getView(0, null, applied);
        assertEquals("Hikers", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("等待验证", ((TextView) row.findViewById(R.id.txt_add)).getText().toString());
        assertEquals("我申请加入该群", ((TextView) row.findViewById(R.id.txt_details)).getText().toString());
        // The applicant's screen is destroyed before signing in as the owner, so it no longer
        // holds the applicant's view while the owner's screen loads.
        mine.pause().stop().destroy();

        session.signIn(owner);
        // IM login as the owner, because accepting also adds the applicant to the IM group.
        ServerSession.imLogin(owner.get("id").getAsString());
        GroupApplyActivity review = Robolectric.buildActivity(GroupApplyActivity.class).setup().get();
        final ListView applications = list(review, GroupApplyFragment2.class);
        ServerSession.idleUntil(() -> applications.getAdapter().getCount() == 1);
        row = applications.getAdapter().getView(0, null, applications);
        assertEquals(applicant.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("申请加入群:Hikers", ((TextView) row.findViewById(R.id.txt_details)).getText().toString());

        // Tapping the application accepts it.
        row.performClick();
        // A member count of 2 means the owner plus the accepted applicant.
        ServerSession.idleUntil(() -> session.get(ownerSid, "/api/group_chats/detail?id=" + groupId)
                .getAsJsonObject("group_chat").get("user_number").getAsInt() == 2);
        ServerSession.idleUntil(() -> applications.getAdapter().getCount() == 0);
        // "group_id" is the IM group's id, separate from the server's numeric "id".
        assertTrue(EMClient.getInstance().groupManager().getGroupFromServer(group.get("group_id").getAsString())
                .getMembers().contains(applicant.get("id").getAsString()));
    }

    /**
     * Returns the pull-to-refresh ListView inside the first fragment of the given class. It throws
     * an AssertionError naming the tab if none is attached, so a missing tab fails here with a
     * clear message.
     */
    private static ListView list(GroupApplyActivity activity, Class<? extends Fragment> tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }
}
