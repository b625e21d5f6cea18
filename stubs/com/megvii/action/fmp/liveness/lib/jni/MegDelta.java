// Stand-in for the Megvii MegLiveStill SDK's native response decoder (com.megvii.action.fmp.liveness.lib.jni.MegDelta).
// The vendor's cipher is not available; the bytes are handed back as they came.
package com.megvii.action.fmp.liveness.lib.jni;

public final class MegDelta {
    public static byte[] decodeJsonStr(String key, byte[] data) {
        return data;
    }
}
