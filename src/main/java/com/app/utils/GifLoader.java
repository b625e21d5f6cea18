/*
 * Wraps GifLoadTask for the common case. The loaded drawable goes into the view and then to the
 * callback, and a failed load leaves both the view and the callback untouched.
 */
package com.app.utils;

import android.widget.ImageView;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Shows a GIF from a URL in an image view, then tells the callback, if any.
 */
public class GifLoader {

    public interface GifCallback {
        void onGifLoaded(GifDrawable gifDrawable);

        void onGifEnd();
    }

    public static void loadGif(String url, final ImageView view, final GifCallback callback) {
        new GifLoadTask(url, new GifLoadTask.GifLoadListener() {
            @Override
            public void onGifLoaded(GifDrawable gifDrawable) {
                // A null drawable means the load failed. Returning here keeps the view's current
                // image.
                if (gifDrawable == null) {
                    return;
                }
                view.setImageDrawable(gifDrawable);
                if (callback != null) {
                    callback.onGifLoaded(gifDrawable);
                }
            }
        }).execute(url);
    }
}
