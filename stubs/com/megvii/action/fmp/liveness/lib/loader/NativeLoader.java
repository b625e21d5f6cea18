// Stand-in for the Megvii MegLiveStill SDK's native library loader (com.megvii.action.fmp.liveness.lib.loader.NativeLoader):
// there is no native library to load.
package com.megvii.action.fmp.liveness.lib.loader;

public final class NativeLoader {
    public static void load() {
    }
}
