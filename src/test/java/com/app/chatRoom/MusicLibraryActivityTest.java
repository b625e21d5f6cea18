/*
 * Checks the hot-music download path in MusicLibraryActivity: a downloaded song ends up in my
 * music, is reported to the server and plays from its row. The test selects the tab at index 1,
 * finds the HotMusicFragment's list and clicks download on row 1. It then runs YWService by hand
 * with the intent the app started, because Robolectric records started services without running
 * them. setUp initialises the shared AgoraHelper engine, and tearDown releases MusicPlayer and
 * resets the music_user_id preference so the next test begins clean.
 */
package com.app.chatRoom;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.app.chatRoom.music.HotMusicFragment;
import com.app.chatroomwidget.R;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.bean.Music;
import com.app.util.PreferenceUtil;
import com.app.yuewangame.service.YWService;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.io.agoralib.AgoraHelper;
import com.io.agoralib.MusicPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicLibraryActivityTest {
    private ServerSession session;
    private ActivityController<MusicLibraryActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        AgoraHelper.getInstance(RuntimeEnvironment.getApplication()).initEngine("room-app");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Back is pressed before the lifecycle is driven down, so the activity's own back
            // handling runs as it would for a user leaving.
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
        }
        MusicPlayer.getInstance().release();
        MusicPlayer.getInstance().clearMusicList();
        // The preference outlives the test, so it is reset to 0 for the next one.
        PreferenceUtil.getInstance().putInt("music_user_id", 0);
        session.stop();
    }

    /**
     * Lays a view out at 1000 by 2000 so that its child rows exist for getChildAt.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    @Test
    public void aHotSongDownloadedIsInMyMusicAndPlays() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        final int myId = me.get("id").getAsInt();
        // The same id is used below to read my songs back from MusicDao.
        PreferenceUtil.getInstance().putInt("music_user_id", myId);

        controller = Robolectric.buildActivity(MusicLibraryActivity.class).setup();
        MusicLibraryActivity activity = controller.get();
        ((TabLayout) activity.findViewById(R.id.tabs_music_lib)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View hot = null;
        // The last HotMusicFragment found wins; if none is attached, hot stays null and the next
        // lookup throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotMusicFragment) {
                hot = f.getView();
            }
        }
        final ListView list = ((PullToRefreshListView) hot.findViewById(R.id.ptr_hot_music)).getRefreshableView();
        // At least two rows are needed because the row at child index 1 is the one clicked.
        ServerSession.idleUntil(() -> list.getAdapter().getCount() > 1);
        layout(list);
        View row = list.getChildAt(1);
        row.findViewById(R.id.cpb_download_status).performClick();

        // the app's service does the download
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Flags 0 and start id 1 hand the recorded download intent to the service.
        ServiceController<YWService> service = Robolectric.buildService(YWService.class, download).create().startCommand(0, 1);
        // Done when exactly one song is stored for me and its state is download complete.
        ServerSession.idleUntil(() -> {
            List<Music> mine = MusicDao.getInstance().findALlMusicsByUserId(myId);
            return mine.size() == 1 && mine.get(0).getState() == Music.STATE_DOWNLOAD_COMPLETE;
        });
        service.destroy();
        // The server side also lists one song for my session.
        assertEquals(1, session.get(me.get("sid").getAsString(), "/api/users/musics").getAsJsonArray("musics").size());

        // The adapter's content changed after the download, so the list is laid out again before
        // child 1 is read.
        layout(list);
        list.getChildAt(1).findViewById(R.id.img_music_control).performClick();
        assertTrue(MusicPlayer.getInstance().isPlaying());
    }
}
