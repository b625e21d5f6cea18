// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.util.ModeResolver: the liveness mode that the
// last authorised access asked for (none, 0, before any).
package com.megvii.meglive_sdk.util;

import android.content.Context;

import com.megvii.meglive_sdk.model.ModeResult;

public final class ModeResolver {
    public static ModeResult resolve(Context context) {
        return new ModeResult((Integer) PrefsStore.get(context, "livenessMode", 0));
    }
}
