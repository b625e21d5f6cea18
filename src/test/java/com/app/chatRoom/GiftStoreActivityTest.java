/*
 * Tests sending a gift from GiftStoreActivity against a live ServerSession, checking the
 * server-side balance, the backpack counts and the activity's result afterwards. Each test creates
 * users, adjusts their Store record directly and signs one in. It then opens the activity with a
 * UserForm under the "param" extra, lays out the grid so its cells exist, clicks a gift and clicks
 * the send icon. pickFirstGiftFor does this opening and picking for the two diamond tests. The
 * backpack test builds its own intent because it has to switch tab before picking.
 */
package com.app.chatRoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.form.UserForm;
import com.app.model.protocol.bean.GiftB;
import com.app.views.CircleLayout;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftStoreActivityTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so each test starts from its own server
     * state.
     */
    private ServerSession session;
    /**
     * Only tests that build the activity set this, so it can be null and tearDown has to check
     * before driving the lifecycle down.
     */
    private ActivityController<GiftStoreActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the activity down through pause, stop and destroy, in that order, before the
            // session below is stopped.
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    /** Opens the store as the profile's DetailsGiftClickListener does, for this user, and picks the first gift. */
    private GiftStoreActivity pickFirstGiftFor(JsonObject friend) throws Exception {
        UserForm form = new UserForm();
        // Id and nickname come from the JSON that newUser returned; getAsInt and getAsString throw
        // if the field is absent.
        form.user_id = friend.get("id").getAsInt();
        form.nickName = friend.get("nickname").getAsString();
        form.src = "profile";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftStoreActivity.class);
        intent.putExtra("param", form);
        // setup() carries the activity through create, start and resume, so its views and first
        // requests exist once this returns.
        controller = Robolectric.buildActivity(GiftStoreActivity.class, intent).setup();
        GiftStoreActivity activity = controller.get();
        final GridView grid = (GridView) ((PullToRefreshGridView) activity.findViewById(R.id.prl_view_gift)).getRefreshableView();
        // The grid's adapter stays empty until the gift list has arrived, and clicking a cell
        // before that would find no child.
        ServerSession.idleUntil(() -> grid.getAdapter().getCount() > 0);
        // Robolectric creates no child views until the grid is measured and laid out; an exact
        // 1000 by 2000 pass makes getChildAt(0) non-null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        grid.getChildAt(0).performClick();
        // Runs whatever the click posted to the main looper, so the selection is in place before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aGiftSentFromAProfileCostsDiamondsAndIsReturnedToTheProfile() throws Exception {
        JsonObject me = session.newUser();
        JsonObject friend = session.newUser();
        // The expected balance below is computed from 1000 alone, so the test relies on a new user
        // starting at zero diamonds.
        session.server.store.need(me.get("id").getAsInt()).diamond += 1000;
        session.signIn(me);

        final GiftStoreActivity activity = pickFirstGiftFor(friend);
        GiftB gift = activity.getSelectedGift();
        CircleLayout counts = (CircleLayout) activity.findViewById(R.id.main_circle_layout);
        counts.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        counts.layout(0, 0, 600, 600);
        // The asserted cost of ten times the gift's amount means the child at index 1 picks a
        // count of ten; a gift of amount 5 would leave 1000 - 50 = 950.
        counts.getChildAt(1).performClick();
        activity.findViewById(R.id.icon_send_gift).performClick();
        // Sending ends by finishing the activity, so isFinishing is the signal that the reply was
        // handled.
        ServerSession.idleUntil(activity::isFinishing);

        assertEquals(1000 - 10 * gift.getAmount(), session.server.store.need(me.get("id").getAsInt()).diamond);
        // The profile that opened the store reads this OK result and its "data" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().hasExtra("data"));
    }

    @Test
    public void aGiftTooDearForMyBalanceOffersATopUp() throws Exception {
        JsonObject me = session.newUser();
        JsonObject friend = session.newUser();
        // Assigned rather than added to, so the balance is exactly zero whatever a new user starts
        // with.
        session.server.store.need(me.get("id").getAsInt()).diamond = 0;
        session.signIn(me);

        GiftStoreActivity activity = pickFirstGiftFor(friend);
        activity.findViewById(R.id.icon_send_gift).performClick();
        // The dialog appears only after the server's reply, so the test waits until one exists and
        // is showing.
        ServerSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Button topUp = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure);
        // The dialog's confirm button carries the top-up label, and the store stays open behind
        // it.
        assertEquals("去充值", topUp.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGiftFromMyBackpackIsSentFromTheBackpackTab() throws Exception {
        JsonObject me = session.newUser();
        JsonObject friend = session.newUser();
        Store.User mine = session.server.store.need(me.get("id").getAsInt());
        // Gift id 2 is held three times in the backpack.
        mine.backpack.put(2, 3);
        // Snapshot of the balance, to show below that a backpack send spends no diamonds.
        int diamonds = mine.diamond;
        session.signIn(me);
        UserForm form = new UserForm();
        form.user_id = friend.get("id").getAsInt();
        form.src = "profile";
        controller = Robolectric.buildActivity(GiftStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftStoreActivity.class).putExtra("param", form)).setup();
        final GiftStoreActivity activity = controller.get();

        // Switching to the backpack tab swaps which grid is visible, as the two assertions below
        // check.
        activity.findViewById(R.id.rbtn_top_backpack).performClick();
        final GridView grid = (GridView) ((PullToRefreshGridView) activity.findViewById(R.id.prl_view_backpack)).getRefreshableView();
        ServerSession.idleUntil(() -> grid.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prl_view_backpack).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.prl_view_gift).getVisibility());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 2000);
        // The cell's label shows the backpack count (3) rather than a price.
        assertEquals("3个", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_gift_money)).getText().toString());
        grid.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.icon_send_gift).performClick();
        ServerSession.idleUntil(activity::isFinishing);

        // One gift was sent with the default count, so the backpack entry falls from 3 to 2.
        assertEquals(Integer.valueOf(2), mine.backpack.get(2));
        assertEquals(diamonds, mine.diamond);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
