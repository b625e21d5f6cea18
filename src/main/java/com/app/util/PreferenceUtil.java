/*
 * Lazily created singleton over the default SharedPreferences of the context held by RuntimeData.
 * Reads fall back to an empty string, 0 or false for a missing key, so a stored 0 or false cannot
 * be told apart from no value. Writes use apply, which returns at once and saves to disk in the
 * background.
 */
package com.app.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.app.model.RuntimeData;

/**
 * 应用的键值存储（默认 SharedPreferences）
 */
public class PreferenceUtil {
	private static PreferenceUtil instance = null;
	private final SharedPreferences prefs;

	private PreferenceUtil() {
		// RuntimeData must already hold a context when getInstance is first called, or this line
		// fails.
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeData.getInstance().getContext());
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized PreferenceUtil getInstance() {
		if (instance == null) {
			instance = new PreferenceUtil();
		}
		return instance;
	}

	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	public int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).apply();
	}

	public long getLong(String key) {
		return prefs.getLong(key, 0);
	}

	public void putLong(String key, long value) {
		prefs.edit().putLong(key, value).apply();
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).apply();
	}
}
