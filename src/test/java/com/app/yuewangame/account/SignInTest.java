/*
 * Runs daily sign-in two ways, on the calendar screen and through the home screen's prompt, then
 * checks the user's sign days and diamonds in the server's store. setUp clears the cached product
 * menus and tearDown puts them back. tearDown also logs out of chat and Agora signalling and
 * resets the music user, which the home screen had set. The server stops last, in a finally block.
 */
package com.app.yuewangame.account;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.chat.ChatHelper;
import com.app.chatRoom.ServerSession;
import com.app.model.FRuntimeData;
import com.app.model.protocol.bean.RoomsTypeB;
import com.app.yuewangame.HomeActivity;
import com.app.yuewangame.SignActivity;
import com.app.util.PreferenceUtil;
import com.google.gson.JsonObject;
import com.io.agoralib.AgoraHelper;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily sign-in: on the calendar screen, or from the prompt on the home screen, which then opens the calendar. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private ServerSession session;

    /**
     * The menus found before the test, kept so tearDown can restore them.
     */
    private List<RoomsTypeB> menus;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        // The home screen's room tabs come from menus an earlier test may have cached; they are no part of signing in.
        menus = FRuntimeData.getInstance().getProduct_menus();
        FRuntimeData.getInstance().setProduct_menus(null);
    }

    @After
    public void tearDown() throws Exception {
        FRuntimeData.getInstance().setProduct_menus(menus);
        try {
            ChatHelper.getInstance().logoutWithCallback(false, null);
            // Runs the main-looper work the chat logout posted before the signalling logout.
            shadowOf(Looper.getMainLooper()).idle();
            // the home screen set the music owner and signed in to Agora's signalling
            PreferenceUtil.getInstance().putInt("music_user_id", 0);
            AgoraHelper.getInstance().logout();
            ServerSession.idleUntil(() -> !AgoraHelper.getInstance().isLoggedIn());
        } finally {
            session.stop();
        }
    }

    @Test
    public void signingInMarksTodayAndGrantsThePrize() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        // The store's user object is read directly, so diamonds and sign days show the server's
        // state without another request.
        final server.Store.User user = session.server.store.need(me.get("id").getAsInt());

        // The balance before signing, compared with the prize below.
        int before = user.diamond;
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        final RecyclerView days = (RecyclerView) activity.findViewById(R.id.mrecycleview_sign);
        // The calendar fills after loading, so the click waits for items.
        ServerSession.idleUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        final TextView sign = (TextView) activity.findViewById(R.id.tv_sign);
        sign.performClick();
        // The button's text changes once today's sign-in is done, which ends the wait.
        ServerSession.idleUntil(() -> "明天再来".contentEquals(sign.getText()));

        int today = LocalDate.now().getDayOfMonth();
        // Sign days are kept as LocalDate strings in yyyy-MM-dd form.
        assertTrue(user.signDays.contains(LocalDate.now().toString()));
        // A new user's first sign-in adds the first entry of the prize table.
        assertEquals(before + session.server.store.catalog.signPrizes[0], user.diamond);
        // Calendar positions are zero-based from day 1, so the 15th is position 14; its holder
        // exists only once it is laid out.
        ServerSession.idleUntil(() -> days.findViewHolderForAdapterPosition(today - 1) != null);
        assertTrue(days.findViewHolderForAdapterPosition(today - 1).itemView.findViewById(R.id.img_sign_item_bg).isSelected());
    }

    @Test
    public void homeSignInPromptSignsInAndOpensTheCalendar() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        final server.Store.User user = session.server.store.need(me.get("id").getAsInt());

        Robolectric.buildActivity(HomeActivity.class).setup();
        // The prompt is the showing dialog that holds the submit image, as found by prompt().
        ServerSession.idleUntil(() -> prompt() != null);
        prompt().findViewById(R.id.img_sing_submit).performClick();
        final boolean[] calendar = new boolean[1];
        // Every started activity is drained from the queue, since the home screen may start
        // others; the flag stays true once any of them was the calendar.
        ServerSession.idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                calendar[0] |= next.getComponent() != null && next.getComponent().getClassName().equals(SignActivity.class.getName());
            }
            return calendar[0];
        });
        assertTrue(user.signDays.contains(LocalDate.now().toString()));
    }

    private static Dialog prompt() {
        // Returns the first dialog still showing with the submit image, or null while none is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.img_sing_submit) != null) {
                return d;
            }
        }
        return null;
    }
}
