package com.app.utils;

/**
 * Last known screen size and location, kept for screens that need them without a new lookup.
 */
public class LocationStore {
    public static int screenWidth;
    public static int screenHeight;
    public static String address;
    public static String location;
    public static String longitude;
    public static String latitude;
}
