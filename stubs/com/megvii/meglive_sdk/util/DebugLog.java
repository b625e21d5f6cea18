// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.util.DebugLog: logs through android.util.Log.
package com.megvii.meglive_sdk.util;

import android.util.Log;

public final class DebugLog {
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
