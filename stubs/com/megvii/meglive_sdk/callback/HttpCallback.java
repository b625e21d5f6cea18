// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.callback.HttpCallback.
package com.megvii.meglive_sdk.callback;

public interface HttpCallback {
    void onSuccess(String responseBody);

    void onFailure(int code, byte[] responseBody);
}
