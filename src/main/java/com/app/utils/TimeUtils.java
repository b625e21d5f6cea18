/*
 * Formats and parses times with one "yyyy-MM-dd HH:mm:ss" pattern in the device's default time
 * zone. Each call makes a new SimpleDateFormat, so no formatter is shared between threads.
 */
package com.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date-time texts in the form "yyyy-MM-dd HH:mm:ss" and their milliseconds.
 */
public class TimeUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A time in seconds since 1970, as text, for example "0" gives "1970-01-01 08:00:00" in UTC+8.
     */
    public static String formatTime(String seconds) {
        // Blanks around the number are trimmed, and non-numeric text throws NumberFormatException
        // to the caller. "1700000000" becomes 1,700,000,000,000 milliseconds.
        long time = Long.parseLong(seconds.trim()) * 1000L;
        return new SimpleDateFormat(PATTERN).format(new Date(time));
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" text; 0 when it cannot be read.
     */
    public static long toMillis(String time) {
        try {
            // parse reads from the start of the text, so text after a valid time is ignored.
            return new SimpleDateFormat(PATTERN).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
