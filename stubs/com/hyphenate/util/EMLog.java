// Stand-in for the Hyphenate IM SDK 3.x com.hyphenate.util.EMLog: logs through android.util.Log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static boolean debugMode;

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
