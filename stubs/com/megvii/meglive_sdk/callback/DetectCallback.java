// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.callback.DetectCallback.
package com.megvii.meglive_sdk.callback;

public interface DetectCallback {
    void onDetectFinish(String bizToken, int errorCode, String errorMessage, String data);
}
