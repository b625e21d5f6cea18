// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.core.SdkLoader: the vendor's optional reflective
// component is not available, so clazz and instance stay null.
package com.megvii.meglive_sdk.core;

import android.content.Context;

public final class SdkLoader {
    private static SdkLoader loader;

    public Class<?> clazz;
    public Object instance;

    public static synchronized SdkLoader getInstance(Context context) {
        if (loader == null) {
            loader = new SdkLoader();
        }
        return loader;
    }
}
