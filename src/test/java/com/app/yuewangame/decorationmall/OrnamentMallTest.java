/*
 * Covers buying ornaments in the mall. A purchase with enough diamonds lands in the server's
 * ornament list and can then be worn from "my decorations". A purchase without enough diamonds
 * ends in a recharge prompt and buys nothing. Both tests open the mall on its ornament tab with
 * the same helpers and wait for the diamond balance text as the sign that the tab has loaded. They
 * check the result on the server's user record.
 */
package com.app.yuewangame.decorationmall;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.app.yuewangame.decorationmall.carlist.OrnamentCarFragment;
import com.app.yuewangame.decorationmall.carlist.OrnamentListFragment;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrnamentMallTest {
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
     * Returns the first support fragment of the given type, and fails with "no <type>" if the tab
     * has not been added yet.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The mall as the drawer's "装扮" opens it, on its ornament tab, once the list has loaded. */
    private OrnamentCarFragment openOrnamentTab(MallActivity mall) throws Exception {
        // The ornament tab's fragment exists only after this click, so the lookup must come after
        // it; a non-empty tv_diamond shows that the tab's data has arrived.
        mall.findViewById(R.id.tv_decoration).performClick();
        OrnamentCarFragment tab = fragment(mall, OrnamentCarFragment.class);
        final TextView diamond = (TextView) tab.getView().findViewById(R.id.tv_diamond);
        ServerSession.idleUntil(() -> diamond.getText().length() > 0);
        return tab;
    }

    /**
     * The mall is started with an empty UserForm under the "param" extra, as the car test also
     * does.
     */
    private static MallActivity openMall() {
        UserForm form = new UserForm();
        return Robolectric.buildActivity(MallActivity.class, new Intent().putExtra("param", form)).setup().get();
    }

    /** An ornament bought in the mall shows under "我的", and wearing it there puts it on. */
    @Test
    public void buyAnOrnamentAndWearIt() throws Exception {
        JsonObject me = session.newUser();
        final server.Store.User user = session.server.store.user(me.get("id").getAsInt());
        session.signIn(me);
        JsonObject ornament = session.server.store.catalog.ornaments.get(0);
        // The credit equals the first catalog ornament's amount, so the balance of 0 checked later
        // holds only if tv_buy2 buys that ornament.
        session.server.credit(user.id, ornament.get("amount").getAsInt());

        MallActivity mall = openMall();
        OrnamentCarFragment tab = openOrnamentTab(mall);
        tab.getView().findViewById(R.id.tv_buy2).performClick();
        // The confirmation dialog's text is checked before it is confirmed, so the test fails if a
        // different dialog opens.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否购买该装扮?", ((TextView) confirm.findViewById(R.id.txt_center_content)).getText().toString());
        confirm.findViewById(R.id.btn_pop_define).performClick();
        ServerSession.idleUntil(() -> user.ornaments.size() == 1);
        assertEquals(0, user.diamond);

        mall.findViewById(com.app.hx.R.id.btn_top_right).performClick();
        MyDecorationsActivity mine = Robolectric.buildActivity(MyDecorationsActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        mine.findViewById(R.id.tv_decoration).performClick();
        final TextView wear = (TextView) fragment(mine, OrnamentListFragment.class).getView().findViewById(R.id.tv_wear);
        // After the purchase the new ornament starts out not worn, shown by the first label;
        // wearing it switches the label and sets is_wear to 1 on the server.
        ServerSession.idleUntil(() -> "立即使用该装饰".equals(wear.getText().toString()));
        wear.performClick();
        ServerSession.idleUntil(() -> "取消使用该装饰".equals(wear.getText().toString()));
        assertEquals(1, user.ornaments.get(0).get("is_wear").getAsInt());
    }

    /** Without enough diamonds the purchase offers a recharge and nothing is bought. */
    @Test
    public void buyingWithTooFewDiamondsOffersARecharge() throws Exception {
        // No credit is given here, so the purchase relies on a new user lacking enough diamonds.
        JsonObject me = session.newUser();
        final server.Store.User user = session.server.store.user(me.get("id").getAsInt());
        session.signIn(me);

        OrnamentCarFragment tab = openOrnamentTab(openMall());
        tab.getView().findViewById(R.id.tv_buy2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pop_define).performClick();
        // Right after the confirm, the confirmation is still the latest dialog. Waiting until the
        // latest dialog has txt_show_msg tells the recharge dialog apart from it.
        ServerSession.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_show_msg) != null);
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge.isShowing());
        assertEquals("您的钻石余额不足，请充值后再购买", ((TextView) recharge.findViewById(R.id.txt_show_msg)).getText().toString());
        // The server's ornament list must stay empty, which shows that nothing was bought.
        assertTrue(user.ornaments.isEmpty());
    }
}
