/*
 * Each directory getter returns a path ending in the separator, or null when the storage is not
 * mounted, not named, or when RuntimeData has no context yet. Each size method passes that path to
 * getAvailableSize, which turns null, a missing directory or a path StatFs rejects into 0. Nothing
 * is cached, so a card being mounted or removed shows up on the next call.
 */
package com.app.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.app.model.RuntimeData;

import java.io.File;

/**
 * The places the app can store files, each path ending in "/", and the free bytes at each; a
 * place that is missing has no path and 0 bytes.
 */
public class StorageUtils {

	public static String getSdcardDir() {
		// Any state other than mounted, including read-only, gives null.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return withSeparator(Environment.getExternalStorageDirectory());
	}

	public static long getSdcardAvailableSize() {
		return getAvailableSize(getSdcardDir());
	}

	/**
	 * The app's own folder on the shared storage, which needs no storage permission.
	 */
	public static String getInternalDir() {
		Context context = RuntimeData.getInstance().getContext();
		return context == null ? null : withSeparator(context.getExternalFilesDir(null));
	}

	public static long getInternalAvailableSize() {
		return getAvailableSize(getInternalDir());
	}

	/**
	 * A second card named by the system (SECONDARY_STORAGE), if any.
	 */
	public static String getSecondarySdcardDir() {
		String secondary = System.getenv("SECONDARY_STORAGE");
		if (TextUtils.isEmpty(secondary)) {
			return null;
		}
		// SECONDARY_STORAGE may list several paths joined by the path separator; only the first is
		// used.
		return withSeparator(new File(secondary.split(File.pathSeparator)[0]));
	}

	public static long getSecondarySdcardAvailableSize() {
		return getAvailableSize(getSecondarySdcardDir());
	}

	/**
	 * The app's folder on a second card, if any.
	 */
	public static String getSecondaryInternalDir() {
		Context context = RuntimeData.getInstance().getContext();
		if (context == null) {
			return null;
		}
		File[] dirs = context.getExternalFilesDirs(null);
		// Entry 0 is the primary storage and entry 1 the first secondary one. Entry 1 can be null
		// when that card is missing, and withSeparator then returns null.
		return dirs == null || dirs.length < 2 ? null : withSeparator(dirs[1]);
	}

	public static long getSecondaryInternalAvailableSize() {
		return getAvailableSize(getSecondaryInternalDir());
	}

	/**
	 * The app's private files folder.
	 */
	public static String getDataDir() {
		Context context = RuntimeData.getInstance().getContext();
		return context == null ? null : withSeparator(context.getFilesDir());
	}

	public static long getDataAvailableSize() {
		return getAvailableSize(getDataDir());
	}

	private static String withSeparator(File dir) {
		if (dir == null) {
			return null;
		}
		String path = dir.getAbsolutePath();
		// Appends the separator only when it is absent, so /data/x becomes /data/x/ and /data/x/
		// is left unchanged.
		return path.endsWith(File.separator) ? path : path + File.separator;
	}

	private static long getAvailableSize(String path) {
		if (path == null || !new File(path).exists()) {
			return 0;
		}
		try {
			// getAvailableBytes counts only the bytes available to the app, not the total free
			// space.
			return new StatFs(path).getAvailableBytes();
		} catch (IllegalArgumentException e) {
			// StatFs throws IllegalArgumentException for a path it cannot stat; that case is
			// reported as 0 bytes.
			return 0;
		}
	}
}
