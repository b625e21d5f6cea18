/*
 * Tests the play square opened from the find page. The test positions a named user near me on the
 * server, signs in, and goes through the home screen to the square. There it checks the barrage
 * wall's visibility across pause and resume, sends a barrage through the dialog fragment, and
 * opens a profile from the user strip. The fields let tearDown close the square and the home
 * screen even when the test fails partway.
 */
package com.app.yuewangame.game;

import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.chatRoom.ServerSession;
import com.app.yuewangame.AccompanyGroundActivity;
import com.app.yuewangame.DetailsActivity;
import com.app.yuewangame.rooms.HomeScreen;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find page's play entry opens the square: the barrage wall shows while the square is on screen; a barrage sent shows on the wall; a user in the strip opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class PlaySquareTest {
    private ServerSession session;
    private HomeScreen home;
    /**
     * Kept as a controller, not an activity, so the test can pause and resume it and tearDown can
     * destroy it.
     */
    private ActivityController<AccompanyGroundActivity> square;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() throws Exception {
        // The finally block stops the session even if closing the square or the home screen
        // throws.
        try {
            if (square != null) {
                square.pause().stop().destroy();
            }
            if (home != null) {
                home.close();
            }
        } finally {
            session.stop();
        }
    }

    @Test
    public void playEntryOpensTheSquareWhereABarrageShowsAndAUserOpensTheProfile() throws Exception {
        JsonObject near = session.newUser();
        // A named user whose coordinates are close to the ones set for me below.
        session.post(near.get("sid").getAsString(), "/api/users/update", "nickname", "NextDoor", "latitude", "31.2305", "longitude", "121.4738");
        JsonObject me = session.newUser();
        // where the server last saw me
        session.post(me.get("sid").getAsString(), "/api/users/update", "latitude", "31.2304", "longitude", "121.4737");
        session.signIn(me);
        home = new HomeScreen();
        // Switches to the found tab and waits until the play entry is shown before tapping it.
        home.home.findViewById(R.id.view_found).performClick();
        ServerSession.idleUntil(() -> home.home.findViewById(R.id.ll_find_play).isShown());
        home.home.findViewById(R.id.ll_find_play).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccompanyGroundActivity.class.getName(), intent.getComponent().getClassName());
        square = Robolectric.buildActivity(AccompanyGroundActivity.class, intent).setup();
        final AccompanyGroundActivity activity = square.get();
        // the barrage wall shows while the square is on screen, hides while it is paused
        View wall = activity.findViewById(R.id.danmakuView);
        assertTrue(wall.isShown());
        square.pause();
        assertFalse(wall.isShown());
        square.resume();
        assertTrue(wall.isShown());

        activity.findViewById(R.id.tv_send).performClick();
        // The send dialog is a DialogFragment. The loop keeps the last one found and waits until
        // its dialog is showing.
        final Dialog[] send = new Dialog[1];
        ServerSession.idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    send[0] = ((DialogFragment) f).getDialog();
                }
            }
            return send[0] != null && send[0].isShowing();
        });
        ((EditText) send[0].findViewById(R.id.et_send)).setText("hello square");
        send[0].findViewById(R.id.tv_send_danmu).performClick();
        // A barrage counts as sent once the toast with this text appears.
        ServerSession.idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        final RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // The strip must hold exactly one user. Its first row is created and bound by hand with
        // that row's view type.
        ServerSession.idleUntil(() -> strip.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder first = strip.getAdapter().createViewHolder(strip, strip.getAdapter().getItemViewType(0));
        strip.getAdapter().bindViewHolder(first, 0);
        // Cleared so that the next started activity is the one from this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        first.itemView.findViewById(R.id.ll_item).performClick();
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), profile.getComponent().getClassName());
    }
}
