// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.util.LogReporter: the upload to the vendor's log
// server is not rebuilt; the report is only logged.
package com.megvii.meglive_sdk.util;

public final class LogReporter {
    public static void report(String encodedParams) {
        DebugLog.log("LogReporter", encodedParams);
    }
}
