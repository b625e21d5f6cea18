/*
 * Checks that LocalMusicActivity lists the songs the media index reports and adds a tapped song to
 * the signed-in user's music, read back through MusicDao. MediaIndex stands in for the MediaStore
 * provider: it answers every query with one row per entry of its static paths. The test therefore
 * writes real files, sets paths and registers the provider before the activity is built. tearDown
 * clears the shared MusicPlayer list before destroying the activity and stopping the session.
 */
package com.app.chatRoom;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.chatroomwidget.R;
import com.app.model.dao.MusicDao;
import com.app.model.protocol.bean.Music;
import com.google.gson.JsonObject;
import com.io.agoralib.MusicPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicActivityTest {
    private ServerSession session;
    private ActivityController<LocalMusicActivity> controller;

    /** The device's media index: two songs, files in the music folder. */
    public static class MediaIndex extends ContentProvider {
        /**
         * Must be set before the provider is queried; query reads paths.length, so a null array
         * throws, and each entry becomes one row.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor's columns are exactly the projection the caller asked for, in its order,
            // so its column lookups match.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.length; i++) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    if (column.equals(MediaStore.Audio.Media.TITLE)) {
                        // Titles go by position: row 0 is "Home song" and every later row is "Road
                        // song".
                        row.add(i == 0 ? "Home song" : "Road song");
                    } else if (column.equals(MediaStore.Audio.Media.ARTIST)) {
                        row.add("Me");
                    } else if (column.equals(MediaStore.Audio.Media.DATA)) {
                        row.add(paths[i]);
                    } else if (column.equals(MediaStore.Audio.Media._ID)) {
                        // Ids count from one, so row 0 gets 1 and row 1 gets 2.
                        row.add(i + 1);
                    } else {
                        // Any other requested column gets the file's length, which is 3 for the
                        // three-byte files the test writes.
                        row.add(new File(paths[i]).length());
                    }
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Read-only provider: no type, inserts return null, and deletes and updates report
            // zero rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        session = new ServerSession();
    }

    @After
    public void tearDown() {
        // MusicPlayer is a singleton shared across tests, so its list is cleared here.
        MusicPlayer.getInstance().clearMusicList();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        session.stop();
    }

    @Test
    public void songsOnThePhoneAreListedAndAddedToMyMusic() throws Exception {
        JsonObject me = session.newUser();
        session.signIn(me);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        // The files need to exist so that File.length in MediaIndex reports their real size.
        folder.mkdirs();
        File song = new File(folder, "home.mp3");
        File other = new File(folder, "road.mp3");
        for (File f : new File[]{song, other}) {
            FileOutputStream out = new FileOutputStream(f);
            out.write(new byte[]{1, 2, 3});
            out.close();
        }
        MediaIndex.paths = new String[]{song.getPath(), other.getPath()};
        // Registering under MediaStore.AUTHORITY routes media content queries to MediaIndex.
        Robolectric.buildContentProvider(MediaIndex.class).create(MediaStore.AUTHORITY);
        // Grants storage read and write so the activity's permission checks pass under
        // Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        controller = Robolectric.buildActivity(LocalMusicActivity.class).setup();
        LocalMusicActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview_local_music);
        // Two rows, one for each path in MediaIndex.paths.
        ServerSession.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Rows keep the cursor's order, so the first row is the first path's title.
        assertEquals("Home song", ((TextView) list.getChildAt(0).findViewById(R.id.tv_music_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.img_add).performClick();
        List<Music> mine = MusicDao.getInstance().findLocalMusicsByUserId(me.get("id").getAsInt());
        assertEquals(1, mine.size());
        // The stored local URL is the DATA column's value, the file path written above.
        assertEquals(song.getPath(), mine.get(0).getFile_local_url());
        // a second phone song joins the first one in my music
        list.getChildAt(1).findViewById(R.id.img_add).performClick();
        assertEquals(2, MusicDao.getInstance().findLocalMusicsByUserId(me.get("id").getAsInt()).size());
    }
}
