/*
 * Robolectric tests of two room extras, the treasure box and the egg smash, run against a
 * ServerSession test server. enter() has another user create a room, signs the test user in,
 * builds ChatRoomActivity from the router's intent, and waits until the seats are listed and the
 * Agora channel is joined. The box tests open the box's dialog from the room banner, buy keys with
 * diamonds added straight to the server store, and compare the dialog's labels with the server's
 * draw endpoints. Waiting is done by polling: ServerSession.idleUntil for replies, and playUntil
 * when animations must advance. tearDown leaves the room, logs out of Agora and resets the current
 * room id so each test starts outside any room.
 */
package com.app.chatRoom;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.FRuntimeData;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;
import com.opensource.svgaplayer.SVGAImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomExtrasTest {
    private ServerSession session;
    /**
     * Set by enter() so tearDown can leave the room the test opened.
     */
    private ChatRoomActivity room;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        try {
            if (room != null && !room.isFinishing()) {
                // exitRoom(true) runs only while the screen is still open; a test that already
                // left the room skips it.
                room.exitRoom(true);
            }
            AgoraHelper.getInstance().logout();
            // Waits for the logout to finish so the next test does not start while logged in.
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            // The finally block resets the room id and stops the server even when leaving the room
            // or logging out fails.
            FRuntimeData.getInstance().setCurrentRoomId(0);
            session.stop();
        }
    }

    /** Enters a new room as this user, the way the app's router opens it. */
    private ChatRoomActivity enter(JsonObject user) throws Exception {
        JsonObject host = session.newUser();
        // The room is created by a separate host, so the test user enters someone else's room.
        int roomId = session.post(host.get("sid").getAsString(), "/api/rooms/create", "name", "extras").get("id").getAsInt();
        session.signIn(user);
        // switching rooms, the app's router leaves the room an earlier screen may still hold
        ChatRoomActivity.exitCurrentRoom();
        AgoraHelper.getInstance().leaveAll();
        Intent intent = ServerSession.roomIntent(roomId);
        room = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        final GridView seats = (GridView) room.findViewById(R.id.mgridview);
        // The room counts as entered once the seat grid has items and Agora reports being in the
        // channel.
        ServerSession.idleUntil(() -> seats.getAdapter() != null && seats.getAdapter().getCount() > 0
                && AgoraHelper.getInstance().isInChannel());
        return room;
    }

    /** As ServerSession.idleUntil, with the main looper's clock moving on, so animations play. */
    private static void playUntil(Callable<Boolean> done) throws Exception {
        ServerSession.idleUntil(() -> {
            // Each poll moves the main looper's clock by 100 ms before checking, so timed
            // animation steps run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.call();
        });
    }

    /** The room's treasure-box banner opens the box's dialog on the room screen. */
    private Dialog openTreasureBox() throws Exception {
        // The banner's first child holds its pages; the test waits until it is shown and has at
        // least one page.
        final ViewGroup pages = (ViewGroup) ((ViewGroup) room.findViewById(R.id.layout_room_banner)).getChildAt(0);
        ServerSession.idleUntil(() -> pages.isShown() && pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // The box's dialog is found by its remaining-keys view.
        return dialogWith(R.id.txt_remaining_keys);
    }

    /** The last shown dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        // Later dialogs overwrite earlier ones, so the last shown match wins; null means no shown
        // dialog holds the view.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(id) != null) {
                found = d;
            }
        }
        return found;
    }

    /** Enters a room as the given user with diamonds, opens the treasure box and buys the default ten keys from it. */
    private Dialog openTreasureBoxWithTenBoughtKeys(JsonObject me) throws Exception {
        // Diamonds are added straight to the user's record in the server store, which is enough to
        // buy keys.
        session.server.store.need(me.get("id").getAsInt()).diamond += 1000;
        enter(me);
        final Dialog box = openTreasureBox();
        final TextView keys = (TextView) box.findViewById(R.id.txt_remaining_keys);
        // A key count of "0" shows the box's details have arrived, so the buy button acts.
        ServerSession.idleUntil(() -> "0".equals(keys.getText().toString()));
        box.findViewById(R.id.txt_buy_key).performClick();
        // Confirms the buy dialog without changing its count, which buys the default ten keys.
        dialogWith(R.id.txt_buy).findViewById(R.id.txt_buy).performClick();
        ServerSession.idleUntil(() -> "10".equals(keys.getText().toString()));
        return box;
    }

    @Test
    public void boughtKeysOpenTheTreasureBoxOnceAndTheBoxIsEnabledAgainWhenItsAnimationEnds() throws Exception {
        JsonObject me = session.newUser();
        final String sid = me.get("sid").getAsString();
        final Dialog box = openTreasureBoxWithTenBoughtKeys(me);
        final TextView keys = (TextView) box.findViewById(R.id.txt_remaining_keys);
        // The server's key count agrees with the dialog's label.
        assertEquals(10, session.get(sid, "/api/treasure_box_draws/detail").get("treasure_box_key_num").getAsInt());

        final View closedBox = box.findViewById(R.id.imgView_box_close);
        closedBox.performClick();
        // The box is disabled on the tap itself, before any reply arrives.
        assertFalse(closedBox.isEnabled());
        // Opening the box once costs one key, so the label goes from 10 to 9.
        ServerSession.idleUntil(() -> "9".equals(keys.getText().toString()));
        // the box plays treasureBox.svga once; its end enables the box for the next open
        final SVGAImageView openBox = (SVGAImageView) box.findViewById(R.id.imgView_box_open);
        playUntil(closedBox::isEnabled);
        assertNotNull(openBox.getDrawable());
        // Exactly one prize history shows the box was opened once, not again when it was
        // re-enabled.
        assertEquals(1, session.get(sid, "/api/treasure_box_draws/treasure_box_prize_histories?rank=time")
                .getAsJsonArray("treasure_box_prize_histories").size());
        box.findViewById(R.id.imgView_close).performClick();
    }

    /** Tapping the box and its auto-open button before the box's details have arrived does nothing; the details then show. */
    @Test
    public void tapsBeforeTheBoxsDetailsArriveAreIgnored() throws Exception {
        JsonObject me = session.newUser();
        enter(me);
        final Dialog box = openTreasureBox();
        TextView start = (TextView) box.findViewById(R.id.txt_start);
        String startLabel = start.getText().toString();
        box.findViewById(R.id.imgView_box_close).performClick();
        start.performClick();
        // The box stays enabled and the start label unchanged, which shows neither tap was acted
        // on.
        assertTrue(box.findViewById(R.id.imgView_box_close).isEnabled());
        assertEquals(startLabel, start.getText().toString());
        final TextView keys = (TextView) box.findViewById(R.id.txt_remaining_keys);
        ServerSession.idleUntil(() -> "0".equals(keys.getText().toString()));
        box.findViewById(R.id.imgView_close).performClick();
    }

    /** A count tapped while the box opens itself is not taken: after stopping, a tap opens the highlighted one box. */
    @Test
    public void aCountTappedDuringAutoOpeningIsNotSpentAfterStopping() throws Exception {
        JsonObject me = session.newUser();
        final String sid = me.get("sid").getAsString();
        session.server.store.need(me.get("id").getAsInt()).diamond += 1000;
        enter(me);
        final Dialog box = openTreasureBox();
        final TextView keys = (TextView) box.findViewById(R.id.txt_remaining_keys);
        ServerSession.idleUntil(() -> "0".equals(keys.getText().toString()));
        box.findViewById(R.id.txt_buy_key).performClick();
        Dialog buy = dialogWith(R.id.txt_buy);
        ((TextView) buy.findViewById(R.id.txt_num)).setText("20");
        buy.findViewById(R.id.txt_buy).performClick();
        ServerSession.idleUntil(() -> "20".equals(keys.getText().toString()));

        // auto opening spends one key a round; 10 is tapped meanwhile, then auto opening is stopped
        box.findViewById(R.id.txt_start).performClick();
        // Polls the server until one automatic round has spent a key, taking the count from 20 to
        // 19.
        ServerSession.idleUntil(() -> session.get(sid, "/api/treasure_box_draws/detail").get("treasure_box_key_num").getAsInt() == 19);
        box.findViewById(R.id.txt_times_10).performClick();
        // A second tap on start stops auto opening; the wait below confirms the server's autoOpen
        // flag is off.
        box.findViewById(R.id.txt_start).performClick();
        ServerSession.idleUntil(() -> !session.get(sid, "/api/treasure_box_draws/detail").get("autoOpen").getAsBoolean());

        final View closedBox = box.findViewById(R.id.imgView_box_close);
        closedBox.performClick();
        playUntil(() -> closedBox.isEnabled() && !"20".equals(keys.getText().toString()));
        // The count goes 20 to 19 from the automatic round and 19 to 18 from the single open after
        // stopping. A ten-key open would have left 9.
        assertEquals(18, session.get(sid, "/api/treasure_box_draws/detail").get("treasure_box_key_num").getAsInt());
        box.findViewById(R.id.imgView_close).performClick();
    }

    /** Leaving the box for the top-up page while it opens itself stops the opening on the server. */
    @Test
    public void rechargeTappedDuringAutoOpeningStopsIt() throws Exception {
        JsonObject me = session.newUser();
        final String sid = me.get("sid").getAsString();
        final Dialog box = openTreasureBoxWithTenBoughtKeys(me);

        box.findViewById(R.id.txt_start).performClick();
        ServerSession.idleUntil(() -> session.get(sid, "/api/treasure_box_draws/detail").get("autoOpen").getAsBoolean());
        box.findViewById(R.id.txt_recharge).performClick();
        // The dialog closes at once on the recharge tap, and the server then turns autoOpen off.
        assertFalse(box.isShowing());
        ServerSession.idleUntil(() -> !session.get(sid, "/api/treasure_box_draws/detail").get("autoOpen").getAsBoolean());
    }

    @Test
    public void smashingTheEggOncePaysForItAndShowsThePrizeWhenTheSmashEnds() throws Exception {
        JsonObject me = session.newUser();
        final String sid = me.get("sid").getAsString();
        session.server.store.need(me.get("id").getAsInt()).diamond += 1000;
        View eggButton = enter(me).findViewById(R.id.imgView_egg);
        // the button takes taps only when the room's reply says the egg is offered (show_draw)
        assertTrue(eggButton.isClickable());
        eggButton.performClick();
        final Dialog egg = dialogWith(R.id.imgView_egg_smash_one);
        final TextView diamonds = (TextView) egg.findViewById(R.id.txt_diamond);
        // The dialog's diamond label first shows the 1000 diamonds that were added.
        ServerSession.idleUntil(() -> "1000".equals(diamonds.getText().toString()));

        egg.findViewById(R.id.imgView_egg_smash_one).performClick();
        final TextView prize = (TextView) egg.findViewById(R.id.txt_egg_prize_once);
        playUntil(() -> egg.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, prize.getVisibility());
        JsonObject won = session.get(sid, "/api/draw_v3_histories").getAsJsonArray("draw_v3_histories").get(0).getAsJsonObject();
        // The prize text is built from the newest draw history: a fixed prefix, then the gift
        // count, then the gift name.
        assertEquals("获得" + won.get("total_gift_num").getAsInt() + won.get("gift_name").getAsString(), prize.getText().toString());
        // One smash costs the catalog's drawPrice, so both the label and the server's balance drop
        // by that amount.
        int left = 1000 - session.server.store.catalog.drawPrice;
        assertEquals("" + left, diamonds.getText().toString());
        assertEquals(left, session.get(sid, "/api/users/basic_info").get("diamond").getAsInt());
        egg.findViewById(R.id.layout_root).performClick();
    }
}
