/*
 * Singleton that turns a song's album id into a cover bitmap. A hit in the in-memory LRU is
 * returned at once. Otherwise the album-art URI from TimeFormatter is opened through the content
 * resolver, decoded at half size and cached. init must run before a missed lookup can load
 * anything; until then only covers already cached come back.
 */
package com.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.app.model.protocol.bean.Music;

import java.io.InputStream;

/**
 * Album covers of local songs, read from the media store and kept in memory.
 */
public class MusicCoverLoader {
    private static MusicCoverLoader instance = null;
    private Context context;
    /**
     * The limit is 4 MB counted in bitmap bytes through sizeOf, so a 512x512 ARGB_8888 cover of 1
     * MB leaves room for about four.
     */
    private final LruCache<Long, Bitmap> covers = new LruCache<Long, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(Long key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static synchronized MusicCoverLoader getInstance() {
        if (instance == null) {
            instance = new MusicCoverLoader();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The song's album cover, or null when it has none.
     */
    public Bitmap getCover(Music music) {
        long albumId = music.getAlbumId();
        Bitmap cover = covers.get(albumId);
        // Without a context no lookup is possible, so a cache miss returns null here.
        if (cover != null || context == null) {
            return cover;
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(TimeFormatter.getAlbumArtUri(albumId));
            if (in != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 2 halves each side, so a 600x600 image decodes to 300x300 and uses
                // a quarter of the memory.
                options.inSampleSize = 2;
                cover = BitmapFactory.decodeStream(in, null, options);
                in.close();
            }
        } catch (Exception e) {
            // Any failure to open or decode ends here as null. Nothing is cached for that album,
            // so the next call tries again.
            cover = null;
        }
        if (cover != null) {
            covers.put(albumId, cover);
        }
        return cover;
    }
}
