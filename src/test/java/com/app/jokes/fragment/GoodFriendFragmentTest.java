/*
 * Drives the feed list's share menu end to end against a ServerSession, using Robolectric's
 * shadows to catch popups, toasts and started activities. The feed row's share button opens a
 * popup, and the picked entry either starts an intent for the WeChat package or starts
 * ShareInfoActivity. That intent is then replayed by hand with Robolectric.buildActivity, because
 * Robolectric only records started activities and does not launch them. Success is read from the
 * IM client's conversations after logging in as the receiver, and from the fake server's stored
 * share records. The session is created per test and stopped afterwards.
 */
package com.app.jokes.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.app.chatRoom.ServerSession;
import com.app.jokes.activity.JokesMainActivity;
import com.app.jokes.activity.ShareInfoActivity;
import com.app.jokes.adapter.FeedAdapter;
import com.app.jokes.adapter.UserShareAdapter;
import com.example.funnyjokeprojects.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A feed shared from its share menu to WeChat reaches the WeChat app and is reported with its channel; shared to a
 * friend picked on the share screen it reaches the friend's chat, and with all groups picked, each group's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodFriendFragmentTest {
    /**
     * Recreated in setUp for each test, so user ids, feeds and groups start from scratch.
     */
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
    public void aFeedSharedToAFriendReachesTheirChat() throws Exception {
        JsonObject friend = session.newUser();
        JsonObject me = session.newUser();
        session.post(friend.get("sid").getAsString(), "/api/friends", "user_id", me.get("id").getAsString(), "self_introduce", "hi");
        session.post(me.get("sid").getAsString(), "/api/friends/agree", "user_id", friend.get("id").getAsString());
        // The feed comes from a third user, so it shows in the latest list; its id is kept as an
        // int for the share URL checks.
        int feed = session.post(session.newUser().get("sid").getAsString(), "/api/feeds", "content", "a post").get("id").getAsInt();
        session.signIn(me);
        // The IM login is needed so the share screen can send chat messages as me.
        ServerSession.imLogin(me.get("id").getAsString());

        JokesMainActivity feeds = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        // The main activity's first fragment is the latest-feeds list whose adapter holds the
        // posted feed.
        NewLatestFragment latest = (NewLatestFragment) feeds.getSupportFragmentManager().getFragments().get(0);
        final FeedAdapter rows = latest.getCommentAdapter();
        // Waits for the single feed to load before a row view is built for it.
        ServerSession.idleUntil(() -> rows.getCount() == 1);
        ListView list = ((PullToRefreshListView) latest.getView().findViewById(R.id.prl_view_newlatest)).getRefreshableView();
        // Called before the share click, so the WeChat entry in the popup has an app to hand its
        // intent to.
        ServerSession.installWeChat();
        rows.getView(0, null, list).findViewById(R.id.view_bottom_share).performClick();
        // The share menu is a popup window, found through the application shadow as the latest one
        // shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wechat).performClick();
        // A one-slot array lets the polling lambda keep the intent it finds, since a lambda can
        // only capture effectively final locals.
        final Intent[] sent = new Intent[1];
        ServerSession.idleUntil(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // WeChat's Android package name; the share must go to that app and not to a chooser.
        assertEquals("com.tencent.mm", sent[0].getPackage());
        // The fake server's first share record, which the client creates for this WeChat share.
        final JsonObject record = session.server.store.shares.get(0);
        String text = sent[0].getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the record's title, a space, and a link ending in the feed's share
        // path; the text is also the assertion message, so a failure prints it.
        assertTrue(text, text.startsWith(record.get("title").getAsString() + " ") && text.endsWith("/m/shares/feed?id=" + feed));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The status arrives after the share is reported back, so it is polled for rather than
        // read at once.
        ServerSession.idleUntil(() -> record.has("status"));
        // The record keeps the channel as the string type and the reported result as the int
        // status.
        assertEquals("1", record.get("type").getAsString());
        assertEquals(1, record.get("status").getAsInt());

        // A fresh row view is built for the second share, since the popup for the first one has
        // been used.
        rows.getView(0, null, list).findViewById(R.id.view_bottom_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_firend).performClick();
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The friend entry starts ShareInfoActivity instead of sharing directly; its intent
        // carries what to share.
        assertEquals(ShareInfoActivity.class.getName(), started[0].getComponent().getClassName());

        // Built from the captured intent, so the share screen gets the same extras the app passed.
        ShareInfoActivity share = Robolectric.buildActivity(ShareInfoActivity.class, started[0]).setup().get();
        final GoodFriendFragment friends = (GoodFriendFragment) share.getSupportFragmentManager().getFragments().get(0);
        // Me has exactly one friend, so one list item shows once loading ends.
        ServerSession.idleUntil(() -> friends.adapter.getItemCount() == 1);
        // The view holder is created and bound by hand, since nothing lays out the RecyclerView;
        // view type 0 is used for the only row.
        UserShareAdapter.UserShareViewHolder row = friends.adapter.createViewHolder((RecyclerView) share.findViewById(R.id.prl_view_friend), 0);
        friends.adapter.bindViewHolder(row, 0);
        // Clicking the bound row selects the friend before the share button is pressed.
        row.itemView.performClick();
        share.findViewById(R.id.btn_share).performClick();
        assertTrue(share.isFinishing());

        // Logging in as the friend shows the receiving side, where the conversation is keyed by my
        // user id.
        ServerSession.imLogin(friend.get("id").getAsString());
        EMMessage shared = EMClient.getInstance().chatManager().getConversation(me.get("id").getAsString()).getLastMessage();
        assertEquals("JokeshareContent", shared.getStringAttribute("shareContent_type", ""));
        // The message's click URL points at the same feed share path as the WeChat text.
        assertTrue(shared.getStringAttribute("shareContent_ClickUrl", "").endsWith("/m/shares/feed?id=" + feed));
    }

    /** On the share screen's group tab, select-all and share send the feed to each of my groups. */
    @Test
    public void aFeedSharedToAllMyGroupsReachesEachGroup() throws Exception {
        // Me only joins the groups below; each group is created by its own new user.
        JsonObject me = session.newUser();
        String[] groups = new String[2];
        for (int i = 0; i < groups.length; i++) {
            // Each group is created by a different new user, and only the nested group_chat object
            // is kept.
            JsonObject group = session.post(session.newUser().get("sid").getAsString(), "/api/group_chats", "name", "Team " + i)
                    .getAsJsonObject("group_chat");
            // Me joins by the server's group id, which is distinct from the group_id kept below.
            session.post(me.get("sid").getAsString(), "/api/group_chats/add_group_chat", "id", group.get("id").getAsString());
            // The group_id is what names the IM group conversation checked at the end.
            groups[i] = group.get("group_id").getAsString();
        }
        session.post(session.newUser().get("sid").getAsString(), "/api/feeds", "content", "a post");
        session.signIn(me);
        ServerSession.imLogin(me.get("id").getAsString());

        JokesMainActivity feeds = Robolectric.buildActivity(JokesMainActivity.class).setup().get();
        NewLatestFragment latest = (NewLatestFragment) feeds.getSupportFragmentManager().getFragments().get(0);
        final FeedAdapter rows = latest.getCommentAdapter();
        ServerSession.idleUntil(() -> rows.getCount() == 1);
        ListView list = ((PullToRefreshListView) latest.getView().findViewById(R.id.prl_view_newlatest)).getRefreshableView();
        // Clears intents already started, so the wait below takes the share screen's intent and
        // not an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        rows.getView(0, null, list).findViewById(R.id.view_bottom_share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_firend).performClick();
        final Intent[] started = new Intent[1];
        ServerSession.idleUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        ShareInfoActivity share = Robolectric.buildActivity(ShareInfoActivity.class, started[0]).setup().get();
        ((ViewGroup) share.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // After the second tab is clicked, the second fragment in the manager is the group share
        // tab.
        final GroupShareFragment tab = (GroupShareFragment) share.getSupportFragmentManager().getFragments().get(1);
        // Both groups joined above must load before select-all, or it would cover fewer.
        ServerSession.idleUntil(() -> tab.adapter.getItemCount() == 2);
        tab.getView().findViewById(R.id.view_all_seletor).performClick();
        tab.getView().findViewById(R.id.btn_share).performClick();
        assertTrue(share.isFinishing());
        // Every group's conversation, looked up by group_id as a group chat, must end with the
        // shared feed.
        for (String group : groups) {
            EMMessage shared = EMClient.getInstance().chatManager().getConversation(group, EMConversation.EMConversationType.GroupChat).getLastMessage();
            assertEquals("JokeshareContent", shared.getStringAttribute("shareContent_type", ""));
        }
    }
}
