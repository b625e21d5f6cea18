/*
 * Tests the play bar in MusicLibraryActivity: play and pause, skipping, the volume popup, and
 * which song stays current when an earlier one is deleted. mySong writes a three-byte file, gives
 * ShadowMediaPlayer its media info so it can be played, and adds a Music to the shared
 * MusicPlayer. openMyMusic signs in a new user, points music_user_id at them and adds the songs
 * before building the activity, so the bar starts with those songs. setUp mounts external storage
 * and registers free space for it; tearDown resets the player and the preference.
 */
package com.app.chatRoom;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.chatRoom.music.MusicSearchFragment;
import com.app.chatroomwidget.R;
import com.app.model.protocol.bean.Music;
import com.app.util.PreferenceUtil;
import com.app.utils.CommonUtils;
import com.google.gson.Gson;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerBarTest {
    private ServerSession session;
    private ActivityController<MusicLibraryActivity> controller;

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
        AgoraHelper.getInstance(RuntimeEnvironment.getApplication()).initEngine("room-app");
        // Storage is reported as mounted, with block counts registered for its directory, so code
        // that checks state or free space finds room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
        }
        MusicPlayer.getInstance().release();
        MusicPlayer.getInstance().clearMusicList();
        PreferenceUtil.getInstance().putInt("music_user_id", 0);
        session.stop();
    }

    /** A song in my music, its file on the phone (as a download or an added local song leaves it). */
    private void mySong(int id, String name) throws Exception {
        File file = new File(CommonUtils.buildCacheFilePath("/files/" + name + ".mp3"));
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        // Without registered media info the shadow player has no duration for this path; here it
        // is 60000 ms, that is 60 s, with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        JsonObject song = new JsonObject();
        song.addProperty("id", id);
        song.addProperty("name", name);
        song.addProperty("type", 2);
        song.addProperty("file_local_url", file.getPath());
        // Gson fills Music's fields from the properties of the same names.
        MusicPlayer.getInstance().addMusic(new Gson().fromJson(song, Music.class));
    }

    /** A new user signed in, with these songs in my music (ids from 501), opens the music library. */
    private MusicLibraryActivity openMyMusic(String... songs) throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        PreferenceUtil.getInstance().putInt("music_user_id", me.get("id").getAsInt());
        for (int i = 0; i < songs.length; i++) {
            // Ids count up from 501, so three songs get 501, 502 and 503.
            mySong(501 + i, songs[i]);
        }
        controller = Robolectric.buildActivity(MusicLibraryActivity.class).setup();
        return controller.get();
    }

    /**
     * Taps the bar at a fraction of its track, the width inside its padding; with no padding, 0.4
     * lands at x = 400.
     */
    private static void drag(SeekBar bar, float fraction) {
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);
        long now = SystemClock.uptimeMillis();
        float x = bar.getPaddingLeft() + fraction * (1000 - bar.getPaddingLeft() - bar.getPaddingRight());
        // Down and up at the same point, 10 ms apart, so the bar jumps to that position.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 50, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 50, 0));
    }

    @Test
    public void theBarPlaysPausesSkipsAndSetsTheVolume() throws Exception {
        MusicLibraryActivity activity = openMyMusic("One", "Two");
        View bar = activity.findViewById(R.id.view_music_play);
        View play = bar.findViewById(R.id.iv_play_bar_play);
        TextView name = (TextView) bar.findViewById(R.id.tv_music_name);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bar shows the first song before anything has played.
        assertEquals("One", name.getText().toString());

        play.performClick();
        assertTrue(MusicPlayer.getInstance().isPlaying());
        // The play button's selected state follows whether music is playing.
        assertTrue(play.isSelected());
        play.performClick();
        assertTrue(MusicPlayer.getInstance().isPaused());
        assertFalse(play.isSelected());

        // Next from "One" moves to "Two" and keeps playing.
        bar.findViewById(R.id.iv_play_bar_next).performClick();
        assertTrue(MusicPlayer.getInstance().isPlaying());
        assertEquals("Two", name.getText().toString());

        bar.findViewById(R.id.img_volume).performClick();
        // The popup is shown from the main looper, so it is idled before being looked up.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        drag((SeekBar) popup.getContentView().findViewById(R.id.seek_volume), 0.4f);
        // A drag to 0.4 of the bar gives a volume of 40, so the bar spans 0 to 100.
        assertEquals(40, MusicPlayer.getInstance().getVolume());
    }

    @Test
    public void deletingAnEarlierSongKeepsThePlayingSongCurrent() throws Exception {
        MusicLibraryActivity activity = openMyMusic("One", "Two", "Three");
        View bar = activity.findViewById(R.id.view_music_play);
        TextView name = (TextView) bar.findViewById(R.id.tv_music_name);
        bar.findViewById(R.id.iv_play_bar_play).performClick();
        // Two skips from "One" reach "Three", the last of the three songs.
        bar.findViewById(R.id.iv_play_bar_next).performClick();
        bar.findViewById(R.id.iv_play_bar_next).performClick();
        assertEquals("Three", name.getText().toString());

        // my music's list (its rows once the server's reply is in): "One" is deleted while "Three" plays
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // My music's list lives in the MusicSearchFragment, under the ptr_hot_music id.
            if (f instanceof MusicSearchFragment) {
                list = ((PullToRefreshListView) f.getView().findViewById(R.id.ptr_hot_music)).getRefreshableView();
            }
        }
        final ListView songs = list;
        // A one-element array, because the lambda below can only capture final locals but has to
        // record the row.
        final View[] one = new View[1];
        ServerSession.idleUntil(() -> {
            for (int i = 0; i < songs.getAdapter().getCount(); i++) {
                // getView with no recycled view builds each row fresh, so every song is checked
                // whether or not it is on screen.
                View row = songs.getAdapter().getView(i, null, songs);
                TextView song = (TextView) row.findViewById(R.id.tv_music_name);
                if (song != null && song.getText().toString().equals("One")) {
                    one[0] = row;
                }
            }
            return one[0] != null;
        });
        one[0].findViewById(R.id.txt_delete).performClick();

        // "Three" is still the current song, so the next one wraps round to "Two"
        assertEquals("Three", MusicPlayer.getInstance().getCurrentMusic().getName());
        bar.findViewById(R.id.iv_play_bar_next).performClick();
        assertEquals("Two", name.getText().toString());
    }
}
