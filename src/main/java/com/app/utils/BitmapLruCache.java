/*
 * Caches bitmaps by string key and measures each entry in kilobytes, so the maxSize passed to the
 * constructor is a kilobyte budget rather than an entry count.
 */
package com.app.utils;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.util.LruCache;

class BitmapLruCache
		extends LruCache<String, Bitmap> {
	final ImageCache owner;

	BitmapLruCache(ImageCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	protected int bitmapSizeKb(String key, Bitmap bitmap) {
		// Integer division makes any bitmap under 1024 bytes count as 0 KB.
		return Build.VERSION.SDK_INT >= 19 ? bitmap.getAllocationByteCount() / 1024 : bitmap.getByteCount() / 1024;
	}

	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		return this.bitmapSizeKb(key, bitmap);
	}
}
