// Stand-in for the Megvii MegLiveStill SDK com.megvii.meglive_sdk.api.LivenessFlow: the access request to the
// vendor's licence server, which is not rebuilt and refuses every request.
package com.megvii.meglive_sdk.api;

import android.content.Context;

import com.megvii.meglive_sdk.core.SessionConfig;
import com.megvii.meglive_sdk.util.ErrorCode;
import com.megvii.meglive_sdk.util.PrefsStore;

import java.nio.charset.Charset;

public final class LivenessFlow {
    private static final int HTTP_FORBIDDEN = 403;

    public final Context context;
    public final String deltaKey;
    private int mode;

    public LivenessFlow(Context context, String deltaKey) {
        this.context = context;
        this.deltaKey = deltaKey;
    }

    public void requestAccess(int mode, String bizToken, String name, String data) {
        this.mode = mode;
        new LicenseCallback(this, mode, bizToken, name, data)
                .onFailure(HTTP_FORBIDDEN, "access refused: no licence server".getBytes(Charset.forName("UTF-8")));
    }

    public void continueAfterAuth(String bizToken, String name, String data) {
        PrefsStore.put(context, "livenessMode", mode);
        SessionConfig.getInstance().preFinish(ErrorCode.LIVENESS_FINISH.code, ErrorCode.LIVENESS_FINISH.message);
    }

    public static void notifyError(ErrorCode errorCode) {
        SessionConfig.getInstance().preFinish(errorCode.code, errorCode.message);
    }

    public static void notifyFailure(int code, byte[] responseBody) {
        String body = responseBody == null ? "" : new String(responseBody, Charset.forName("UTF-8"));
        SessionConfig.getInstance().preFinish(ErrorCode.AUTHENTICATION_FAIL.code, code + " " + body);
    }
}
