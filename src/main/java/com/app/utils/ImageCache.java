/*
 * Thin wrapper over BitmapLruCache, which receives this cache and the kilobyte limit. Reads and
 * writes pass straight through by key.
 */
package com.app.utils;

import android.graphics.Bitmap;

/**
 * Bitmaps kept in memory by key, within a budget in kilobytes.
 */
class ImageCache {
    private final BitmapLruCache cache;

    ImageCache(int maxSizeKb) {
        cache = new BitmapLruCache(this, maxSizeKb);
    }

    Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
