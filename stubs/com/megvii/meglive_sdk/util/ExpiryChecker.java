// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.util.ExpiryChecker: the stored licence expiry
// ("expireTime", ms) minus now.
package com.megvii.meglive_sdk.util;

import android.content.Context;

public final class ExpiryChecker {
    public static long getRemainingTime(Context context) {
        return (Long) PrefsStore.get(context, "expireTime", 0L) - System.currentTimeMillis();
    }
}
