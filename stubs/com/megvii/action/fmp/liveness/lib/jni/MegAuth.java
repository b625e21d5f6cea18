// Stand-in for the Megvii MegLiveStill SDK's native licence check (com.megvii.action.fmp.liveness.lib.jni.MegAuth).
// The vendor's native library is not available, so no licence can be checked: every licence is refused and none is
// ever installed.
package com.megvii.action.fmp.liveness.lib.jni;

public final class MegAuth {
    public static boolean nativeSetLicence(String licence) {
        return false;
    }

    /**
     * The expiry (seconds) of the installed licence for the given SDK version; 0, since none is installed.
     */
    public static long nativeGetExpireTime(String version) {
        return 0;
    }
}
