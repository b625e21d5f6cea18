// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.callback.LivenessCallback.
package com.megvii.meglive_sdk.callback;

public interface LivenessCallback {
    void onPreFinish(String bizToken, int errorCode, String errorMessage);
}
