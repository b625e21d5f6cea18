/*
 * Makes two users friends, signs the giver in to both the server and IM, and opens the mall with
 * the car tab. "赠送" on the first car opens the friend picker. The test credits the giver exactly
 * the car's price before confirming, so afterwards the receiver owns one car and the giver's
 * balance is zero. The friend also gets an IM text naming the car. Server records are read
 * straight from the store rather than through the API.
 */
package com.app.yuewangame.contacts;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.model.protocol.bean.GiftB;
import com.app.yuewangame.decorationmall.MallActivity;
import com.app.yuewangame.decorationmall.MyFriendListActivtiy;
import com.app.yuewangame.decorationmall.carlist.GiftCarFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** "赠送" in the mall's car tab: pick a friend, confirm, and the friend owns the car and is told in a message. */
@RunWith(RobolectricTestRunner.class)
public class GiveCarToFriendTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        // Logs out of IM before the session stops, so the next test does not start with this
        // user's IM login.
        ServerSession.imLogout();
        session.stop();
    }

    @Test
    public void pickedFriendGetsTheCar() throws Exception {
        JsonObject me = session.newUser();
        JsonObject friend = session.newUser();
        final String friendId = friend.get("id").getAsString();
        session.post(friend.get("sid").getAsString(), "/api/friends", "user_id", me.get("id").getAsString(), "self_introduce", "hi");
        // Friend's request plus my acceptance makes the friendship that the picker lists.
        session.post(me.get("sid").getAsString(), "/api/friends/agree", "user_id", friendId);
        // Live store records; their balance and car list are read after the flow instead of asking
        // the API.
        final server.Store.User giver = session.server.store.user(me.get("id").getAsInt());
        final server.Store.User receiver = session.server.store.user(friend.get("id").getAsInt());
        session.signIn(me);
        // IM login is needed because giving the car sends the friend a message.
        ServerSession.imLogin(me.get("id").getAsString());

        // MallActivity reads a UserForm from the "param" extra, so an empty one is supplied.
        MallActivity mall = Robolectric.buildActivity(MallActivity.class, new Intent().putExtra("param", new UserForm())).setup().get();
        GiftCarFragment cars = null;
        for (Fragment f : mall.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftCarFragment) {
                cars = (GiftCarFragment) f;
            }
        }
        final TextView diamond = (TextView) cars.getView().findViewById(R.id.tv_diamond);
        // The diamond balance is filled once the mall's data has loaded; waiting for it means the
        // car list is there before the buy button is tapped.
        ServerSession.idleUntil(() -> diamond.getText().length() > 0);
        cars.getView().findViewById(R.id.tv_buy1).performClick();
        // The picker is started with the chosen car as the "GiftB" extra, which supplies its price
        // and name below.
        Intent started = shadowOf(mall).getNextStartedActivity();
        assertEquals(MyFriendListActivtiy.class.getName(), started.getComponent().getClassName());
        GiftB car = (GiftB) started.getSerializableExtra("GiftB");
        // Credits exactly the car's price, so a correct purchase leaves zero. For example, a price
        // of 300 gives a balance of 300, and the gift brings it back to 0.
        session.server.credit(giver.id, car.getAmount());

        // Built from the captured intent so the picker receives the same GiftB extra.
        MyFriendListActivtiy activity = Robolectric.buildActivity(MyFriendListActivtiy.class, started).setup().get();
        final ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
        ServerSession.idleUntil(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(friend.get("nickname").getAsString(), ((TextView) row.findViewById(com.app.hx.R.id.tv_name)).getText().toString());
        // Tapping the row marks this friend as the receiver.
        row.findViewById(R.id.rl_content).performClick();

        activity.findViewById(R.id.tv_give).performClick();
        // The give button shows the confirm dialog, which is the latest one shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否赠送该座驾？", ((TextView) confirm.findViewById(R.id.txt_center_content)).getText().toString());
        confirm.findViewById(R.id.btn_pop_define).performClick();
        // The picker finishes itself once the gift has gone through, so that is what the test
        // waits for.
        ServerSession.idleUntil(activity::isFinishing);
        // Result code 1111 is what the picker hands back to the mall.
        assertEquals(1111, shadowOf(activity).getResultCode());
        assertEquals(1, receiver.cars.size());
        assertEquals(0, giver.diamond);
        EMConversation chat = EMClient.getInstance().chatManager().getConversation(friendId);
        // The friend's conversation is keyed by their user id, and its last message is the car
        // name in square brackets.
        assertEquals("[" + car.getName() + "]", ((EMTextMessageBody) chat.getLastMessage().getBody()).getMessage());
    }
}
