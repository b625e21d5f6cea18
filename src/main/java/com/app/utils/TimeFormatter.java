/*
 * Reads the device's songs from the media store into Music objects, and provides two helpers for
 * them: a minute-and-second formatter for song lengths, and the album-art content URI that
 * MusicCoverLoader opens.
 */
package com.app.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.app.model.protocol.bean.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * The music files on the device and how their lengths read.
 */
public class TimeFormatter {
    private static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    /**
     * Milliseconds as "mm:ss", for example 75000 gives "01:15".
     */
    public static String formatDuration(long millis) {
        // Negative lengths count as zero, and any remainder under a second is dropped, so 59999
        // gives "00:59". Minutes are not capped at 59, so 3,600,000 gives "60:00".
        long seconds = Math.max(millis, 0) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static Uri getAlbumArtUri(long albumId) {
        // Appends the album id as the last path segment, so album 7 gives the albumart URI ending
        // in "/7".
        return ContentUris.withAppendedId(ALBUM_ART_URI, albumId);
    }

    /**
     * The songs in the device's media store, with their title, artist, length, album, file and id.
     */
    public static List<Music> scanLocalMusic(Context context) {
        List<Music> musics = new ArrayList<Music>();
        // Reads only rows flagged as music, sorted by title. The order of the projection fixes the
        // column indexes 0 to 6 used below.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media._ID},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // query can return null, for example when the provider is unavailable; that case gives an
        // empty list.
        if (cursor == null) {
            return musics;
        }
        try {
            while (cursor.moveToNext()) {
                Music music = new Music();
                music.setName(cursor.getString(0));
                music.setSinger_name(cursor.getString(1));
                music.setDuration(cursor.getLong(2));
                music.setAlbumId(cursor.getLong(3));
                music.setFile_local_url(cursor.getString(4));
                music.setFile_size(cursor.getLong(5));
                // the media index's id, negated so that a phone song never equals a server song
                music.setId(-cursor.getInt(6));
                musics.add(music);
            }
        } finally {
            // The finally closes the cursor even when building a song throws.
            cursor.close();
        }
        return musics;
    }
}
