/*
 * Buys a car on the mall's car tab, then takes it out of use and back into use under "my cars".
 * After each step the test checks the server's record of the user. The tabs' fragments are found
 * by type after their tab is clicked. The "my cars" activity is built from the Intent the mall
 * started.
 */
package com.app.yuewangame.decorationmall;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.yuewangame.decorationmall.carlist.CarListFragment;
import com.app.yuewangame.decorationmall.carlist.GiftCarFragment;
import com.google.gson.JsonObject;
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

/** A car bought on the mall's car tab with the balance is in use under "my cars", where it is put off and on again. */
@RunWith(RobolectricTestRunner.class)
public class CarPurchaseTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Returns the first fragment of the given type among the activity's support fragments, and
     * fails the test with "no <type>" when that tab has not been added yet, for example before its
     * tab button was clicked.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aCarBoughtWithTheBalanceIsPutOffAndOnInMyCars() throws Exception {
        JsonObject me = session.newUser();
        // The server-side user is read directly at the end of each step, so cars and diamond
        // reflect what the server recorded, not what the screen shows.
        final server.Store.User user = session.server.store.user(me.get("id").getAsInt());
        session.signIn(me);

        MallActivity mall = Robolectric.buildActivity(MallActivity.class, new Intent().putExtra("param", new UserForm())).setup().get();
        mall.findViewById(R.id.tv_car).performClick();
        GiftCarFragment tab = fragment(mall, GiftCarFragment.class);
        final TextView buy = (TextView) tab.getView().findViewById(R.id.tv_buy2);
        // The buy label shows only once the tab has loaded. The credit is given after that wait
        // and before the click.
        ServerSession.idleUntil(() -> "购买".equals(buy.getText().toString()));
        // Giving 100 and expecting a diamond balance of 0 after the purchase means the purchase
        // must spend exactly the 100.
        session.server.credit(user.id, 100);
        buy.performClick();
        // The latest dialog is the confirmation opened by the buy click, and btn_pop_define
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_define).performClick();
        ServerSession.idleUntil(() -> user.cars.size() == 1);
        assertEquals(0, user.diamond);

        mall.findViewById(com.app.hx.R.id.btn_top_right).performClick();
        // The mall's top-right button starts the decorations activity; its Intent is taken from
        // the mall's shadow.
        MyDecorationsActivity mine = Robolectric.buildActivity(MyDecorationsActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        mine.findViewById(R.id.tv_car).performClick();
        final TextView wear = (TextView) fragment(mine, CarListFragment.class).getView().findViewById(R.id.tv_wear);
        // the car just bought is the one in use
        ServerSession.idleUntil(() -> "取消使用该座驾".equals(wear.getText().toString()));
        // Each click on tv_wear swaps the label between its two texts. The server's status for the
        // car goes to 0 after the first click and back to 1 after the second.
        wear.performClick();
        ServerSession.idleUntil(() -> "立即使用该座驾".equals(wear.getText().toString()));
        assertEquals(0, user.cars.get(0).get("status").getAsInt());
        wear.performClick();
        ServerSession.idleUntil(() -> "取消使用该座驾".equals(wear.getText().toString()));
        assertEquals(1, user.cars.get(0).get("status").getAsInt());
    }
}
