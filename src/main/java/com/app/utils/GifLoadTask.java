/*
 * Loads a GIF off the main thread. doInBackground looks in the GIF folder for a file named after
 * the URL's md5, downloads it there when it is absent or empty, and decodes it. onPostExecute then
 * passes the drawable to the listener on the main thread, or null after any failure. The URL comes
 * from the constructor, so arguments given to execute are not read.
 */
package com.app.utils;

import android.os.AsyncTask;

import com.app.util.FileUtils;
import com.app.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Fetches a GIF (from the GIF cache folder, or else from its URL into that folder) and hands it
 * to the listener on the main thread; null when it cannot be had.
 */
public class GifLoadTask extends AsyncTask<String, Void, GifDrawable> {
    private final String url;
    private final GifLoadListener listener;

    public interface GifLoadListener {
        void onGifLoaded(GifDrawable gifDrawable);
    }

    public GifLoadTask(String url, GifLoadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected GifDrawable doInBackground(String... params) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            File file = new File(FileUtils.getGifDir(), CommonUtils.md5(url) + ".gif");
            // An empty file counts as missing, so a zero-length file in the folder is fetched
            // again rather than decoded.
            if (!file.exists() || file.length() == 0) {
                download(url, file);
            }
            return new GifDrawable(file);
        } catch (Exception e) {
            Logger.error("gif", url + " " + e);
            return null;
        }
    }

    private static void download(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 seconds to connect and 30 seconds between reads. A timeout throws, and doInBackground
        // turns it into a null result.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        // Bytes go to a side file with a ".part" suffix and get the final name only after the
        // whole body is read, so this method never leaves a partly written GIF under the cache
        // name.
        File part = new File(file.getPath() + ".part");
        InputStream in = connection.getInputStream();
        FileOutputStream out = new FileOutputStream(part);
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
        connection.disconnect();
        // A failed rename becomes an exception, which doInBackground logs before it returns null.
        if (!part.renameTo(file)) {
            throw new java.io.IOException("cannot save " + file);
        }
    }

    @Override
    protected void onPostExecute(GifDrawable gifDrawable) {
        if (listener != null) {
            listener.onGifLoaded(gifDrawable);
        }
    }
}
