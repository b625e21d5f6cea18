/*
 * Global mutable fields shared across screens without locking. The size fields are read from the
 * system display metrics when the class loads. The four location texts stay null until some caller
 * sets them, so readers must allow for null.
 */
package com.app.utils;

import android.content.res.Resources;

/**
 * Last known screen size and location, kept for screens that need them without a new lookup.
 * The screen size starts as the display's and CommonUtils.cacheScreenSize refreshes it from an
 * activity.
 */
public class LocationStore {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    public static String address;
    public static String location;
    public static String longitude;
    public static String latitude;
}
