package com.app.model;

import android.app.Application;
import android.os.Build;

/**
 * Base of the app's Application. X86 tells an x86 device, where the Agora audio and the X5 web
 * view are not used.
 */
public class BaseAppContext extends Application {
    /**
     * Computed once at class load from the first, preferred ABI: "x86_64" starts with "x86" and
     * gives true, "arm64-v8a" gives false.
     */
    public static boolean X86 = Build.SUPPORTED_ABIS.length > 0 && Build.SUPPORTED_ABIS[0].startsWith("x86");
}
