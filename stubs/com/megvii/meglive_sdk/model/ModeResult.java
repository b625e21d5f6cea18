// Stand-in for the Megvii MegLiveStill SDK's liveness mode result (com.megvii.meglive_sdk.model.ModeResult).
package com.megvii.meglive_sdk.model;

public final class ModeResult {
    public final int mode;

    public ModeResult(int mode) {
        this.mode = mode;
    }
}
