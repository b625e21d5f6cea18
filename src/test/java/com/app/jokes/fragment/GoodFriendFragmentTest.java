package com.app.jokes.fragment;

import com.app.chatRoom.ServerSession;
import com.app.jokes.activity.ShareInfoActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodFriendFragmentTest {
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
    public void theShareScreenListsMyFriends() throws Exception {
        JsonObject friend = session.newUser();
        JsonObject me = session.newUser();
        session.post(friend.get("sid").getAsString(), "/api/friends", "user_id", me.get("id").getAsString(), "self_introduce", "hi");
        session.post(me.get("sid").getAsString(), "/api/friends/agree", "user_id", friend.get("id").getAsString());
        session.signIn(me);

        ShareInfoActivity activity = Robolectric.buildActivity(ShareInfoActivity.class).setup().get();
        final GoodFriendFragment friends = (GoodFriendFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ServerSession.idleUntil(() -> friends.adapter.getItemCount() == 1);
    }
}
