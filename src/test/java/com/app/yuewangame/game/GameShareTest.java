/*
 * A Robolectric test of sharing from a game's details screen. It opens the screen with the same
 * diamond-game form the details tests use and waits for the fee. It then opens the share popup and
 * picks WeChat twice: first with no WeChat package installed, then after
 * ServerSession.installWeChat. tearDown removes the package again so that it is not left installed
 * for later tests, and then stops the session.
 */
package com.app.yuewangame.game;

import android.content.Intent;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.chatRoom.ServerSession;
import com.app.form.UserForm;
import com.google.gson.JsonObject;
import com.kakazhibo.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameShareTest {
    private ServerSession session;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        session.stop();
    }

    /**
     * Sharing a game from its details fetches the game's share and offers the share channels. Without WeChat a pick of
     * WeChat sends nothing; with it, the game's link goes to WeChat and the app says the share went through.
     */
    @Test
    public void sharingAGameSendsItsLinkToThePickedChannel() throws Exception {
        session.signIn(session.newUser());
        JsonObject game = session.server.store.catalog.games.get(0);
        UserForm form = new UserForm();
        form.isDiamondGame = true;
        form.game_id = game.get("id").getAsInt();
        form.channel_name = game.get("name").getAsString();
        GameDetailsActivity activity = Robolectric.buildActivity(GameDetailsActivity.class, new Intent().putExtra("param", form)).setup().get();
        final TextView fee = (TextView) activity.findViewById(R.id.tv_fee);
        // The fee is polled until it shows, so the screen's data has loaded before share is
        // tapped.
        ServerSession.idleUntil(() -> !"".equals(fee.getText().toString()));

        activity.findViewById(R.id.v_share_qq_wechat).performClick();
        // The popup appears only after the game's share has been fetched, so it is polled for.
        ServerSession.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        final PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView channels = (GridView) popup.getContentView().findViewById(R.id.grid_view_share);
        // Six channels are offered, and WeChat comes first.
        assertEquals(6, channels.getAdapter().getCount());
        assertEquals("微信", ((TextView) channels.getAdapter().getView(0, null, channels).findViewById(R.id.txt_share_name)).getText().toString());
        // performItemClick is given the view built for position 0, along with position 0 and id 0.
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        assertFalse(popup.isShowing());
        // With no WeChat installed, picking it closes the popup and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        ServerSession.installWeChat();
        activity.findViewById(R.id.v_share_qq_wechat).performClick();
        // The same PopupWindow object is shown again, so the test waits on it rather than on the
        // latest popup.
        ServerSession.idleUntil(popup::isShowing);
        channels.performItemClick(channels.getAdapter().getView(0, null, channels), 0, 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text ends with the game's share path: game id 5 gives "…/m/shares/game?id=5".
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/m/shares/game?id=" + form.game_id));
        // After a share is sent, the success toast must be the latest one.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
