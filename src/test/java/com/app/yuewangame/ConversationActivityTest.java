/*
 * Robolectric tests for ConversationActivity first build relations on the server: a friendship
 * through request and agree, or a CP through mutual likes. They then sign in and read a tab's
 * PullToRefreshListView. Rows are counted without the header and footer views in the adapter, so
 * the first content row sits at getHeaderViewsCount(). Row clicks are checked through the next
 * activity started on the application's shadow and the serialized "param" it carries.
 */
package com.app.yuewangame;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.MessageChatForm;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts screen (drawer "contacts") opens on the friends tab, which lists my friends (a row opens the friend's
 * profile); its CP tab lists my CPs, and a row opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    private ServerSession session;
    private ActivityController<ConversationActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void friendsTabListsMyFriendAndARowOpensThem() throws Exception {
        JsonObject me = session.newUser();
        JsonObject friend = session.newUser();
        // A third, unrelated user exists, so a count of exactly 1 shows that non-friends are left
        // out.
        session.newUser();
        session.post(friend.get("sid").getAsString(), "/api/friends", "user_id", me.get("id").getAsString(), "self_introduce", "hi");
        session.post(me.get("sid").getAsString(), "/api/friends/agree", "user_id", friend.get("id").getAsString());
        session.signIn(me);

        controller = Robolectric.buildActivity(ConversationActivity.class).setup();
        final ListView list = ((PullToRefreshListView) controller.get().findViewById(R.id.prl_friend)).getRefreshableView();
        // The condition becomes true once the list has at least one row beyond its headers and
        // footers.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(friend.get("nickname").getAsString(), ((TextView) row.findViewById(R.id.friend_user_name)).getText().toString());

        // Clicking the row's ll_parent_id opens DetailsActivity with a UserForm for the friend.
        row.findViewById(R.id.ll_parent_id).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(friend.get("id").getAsInt(), ((UserForm) started.getSerializableExtra("param")).user_id);
    }

    @Test
    public void cpTabListsMyCpAndARowOpensTheChatWithThem() throws Exception {
        JsonObject me = session.newUser();
        JsonObject cp = session.newUser();
        session.post(cp.get("sid").getAsString(), "/api/cp_histories/like", "user_id", me.get("id").getAsString());
        session.post(me.get("sid").getAsString(), "/api/cp_histories/like", "user_id", cp.get("id").getAsString());
        session.signIn(me);

        controller = Robolectric.buildActivity(ConversationActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.tl_3)).getChildAt(4).performClick();
        // The main looper is idled so the CP tab's selection work runs before prl_my_cp is read.
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = ((PullToRefreshListView) controller.get().findViewById(R.id.prl_my_cp)).getRefreshableView();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // The row starts ChatActivity with a MessageChatForm holding the CP's id and nickname, the
        // same fields openChat in ChatActivityTest fills.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        MessageChatForm form = (MessageChatForm) started.getSerializableExtra("param");
        assertEquals(cp.get("id").getAsString(), form.toUserId);
        assertEquals(cp.get("nickname").getAsString(), form.toNickName);
    }
}
